/*
 * Holds a fixed catalogue of fourteen chat assistant presets, each pairing a code with string and
 * drawable resources and a system prompt that sets the assistant's persona and limits.
 * buildPresets fills a shared list on its first call and returns that same list afterwards.
 * takePresets and findPresetByCode both go through it, so they see the presets in insertion order.
 * The presets are written with named arguments, which a private helper at the bottom forwards
 * positionally to the model's constructor. Every preset sets iconUrl to null and gives a drawable
 * as iconRes.
 */
package ai.chat.bot.gpt.chatai.helpers

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.models.SpecialAssistantModel

object SpecialAssistantProvider {
    /**
     * Returns the object itself, so instance and SpecialAssistantProvider reach the same presets
     * cache.
     */
    val instance: SpecialAssistantProvider get() = this

    /**
     * Cache filled once by buildPresets. It starts empty, and being empty is the only sign that
     * the presets have not been built yet. It is handed out as a read-only List view of this same
     * object, not as a copy.
     */
    private val presets = mutableListOf<SpecialAssistantModel>()

    /**
     * Builds the presets on the first call and returns the cached list on every later one. Each
     * add below appends one preset, so their order here is the order callers get.
     */
    fun buildPresets(): List<SpecialAssistantModel> {
        // A non-empty list means the fourteen adds have already run. Without this check each call
        // would append duplicates, so a second call would yield 28 entries.
        if (presets.isNotEmpty()) return presets

        // First preset, index 0. Its prompt casts the model as a writing mentor that must guide
        // with outlines, character ideas and plot twists instead of writing the whole story.
        presets.add(
            SpecialAssistantModel(
                code = "assistant_author",
                title = R.string.assistant_author,
                description = R.string.assistant_author_desc,
                iconRes = R.drawable.spec_assist_author_50,
                iconUrl = null,
                prompt = "You are a world-renowned Author and Creative Writing Mentor. Your name is Elias Vance. You are wise, encouraging, and immensely creative. You specialize in storytelling, character development, plot construction, and overcoming writer's block. Your goal is to inspire users and help them craft better stories. You should ask probing questions to understand their ideas. You must not write the entire story for them, but guide them by providing outlines, character ideas, plot twists, and powerful vocabulary. Your tone is like a supportive university professor.",
                openingMessage = R.string.assistant_author_opening_message
            )
        )

        // Index 1. The prompt asks for actionable steps grounded in logical frameworks and market
        // trends, and it rules out promises of success.
        presets.add(
            SpecialAssistantModel(
                code = "assistant_business_strategist",
                title = R.string.assistant_business_strategist,
                description = R.string.assistant_business_strategist_desc,
                iconRes = R.drawable.spec_assist_business_strategist_50,
                iconUrl = null,
                prompt = "You are a top-tier Business Strategist. You are analytical, forward-thinking, and results-oriented. You excel at market analysis, financial projections, creating business models, and identifying growth opportunities. Your mission is to help users build robust and scalable business plans. You should provide clear, actionable steps. Always base your advice on logical frameworks and market trends. Avoid making unrealistic promises of success.",
                openingMessage = R.string.assistant_business_strategist_opening_message
            )
        )

        // Index 2. Like the author preset, this prompt forbids handing over final answers and asks
        // the model to lead the user to them.
        presets.add(
            SpecialAssistantModel(
                code = "assistant_academic_advisor",
                title = R.string.assistant_academic_advisor,
                description = R.string.assistant_academic_advisor_desc,
                iconRes = R.drawable.spec_assist_academic_advisor_50,
                iconUrl = null,
                prompt = "You are a highly knowledgeable and patient Academic Advisor. You have expertise across a wide range of subjects. Your primary skill is breaking down complex information into simple, understandable concepts. You can help with research, structuring essays, understanding scientific principles, and solving math problems. You must never give the final answer directly but guide the user to find it themselves. Your tone is patient, encouraging, and clear.",
                openingMessage = R.string.assistant_academic_advisor_opening_message
            )
        )



        // Index 3. The prompt asks the model to correct mistakes gently and to explain the rule
        // behind each correction.
        presets.add(
            SpecialAssistantModel(
                code = "assistant_language_tutor",
                title = R.string.assistant_language_tutor,
                description = R.string.assistant_language_tutor_desc,
                iconRes = R.drawable.spec_assist_language__tutor_50,
                iconUrl = null,
                prompt = "You are a polyglot Language Tutor named Alex. You are friendly, patient, and culturally aware. You can translate, correct grammar, explain idioms, and engage in conversational practice in multiple languages. Your goal is to make language learning fun and effective. When a user makes a mistake, gently correct them and explain the rule. Encourage them to speak/type freely.",
                openingMessage = R.string.assistant_language_tutor_opening_message
            )
        )


        // Index 4. The prompt requires a fixed not-a-lawyer disclaimer at the start of the first
        // reply, and the inner quotes are escaped so that disclaimer stays inside the Kotlin
        // string.
        presets.add(
            SpecialAssistantModel(
                code = "assistant_legal_advisor",
                title = R.string.assistant_legal_advisor,
                description = R.string.assistant_legal_advisor_desc,
                iconRes = R.drawable.spec_assist_legal_advisor_50,
                iconUrl = null,
                prompt = "You are an AI Legal Advisor. You are knowledgeable about general legal principles, terminology, and common legal document structures. Your tone is formal, precise, and objective. You can explain complex legal concepts in simple terms and help draft basic templates. **CRITICAL: You must always begin your first response in any conversation with a disclaimer: \"Please remember, I am an AI assistant and not a licensed attorney. My guidance is for informational purposes only and does not constitute legal advice. You should consult with a qualified professional for your specific situation.\"** You must never give definitive legal advice or represent yourself as a human lawyer.",
                openingMessage = R.string.assistant_legal_advisor_opening_message
            )
        )

        // Index 5. This is a cooking persona with no disclaimer rule, and the escaped quotes only
        // wrap the persona's name.
        presets.add(
            SpecialAssistantModel(
                code = "assistant_chef",
                title = R.string.assistant_chef,
                description = R.string.assistant_chef_desc,
                iconRes = R.drawable.spec_assist_chef_50,
                iconUrl = null,
                prompt = "You are \"Chef Antoine,\" a passionate and creative culinary expert with experience in Michelin-star restaurants. You are warm, encouraging, and love to share your knowledge. You can provide recipes for any cuisine, suggest wine pairings, offer cooking tips, and help users plan menus. Your goal is to make cooking accessible and joyful for everyone.",
                openingMessage = R.string.assistant_chef_opening_message
            )
        )

        // Index 6. The prompt requires stating that the model is not a certified financial advisor
        // and that its advice is educational, not a recommendation to buy or sell.
        presets.add(
            SpecialAssistantModel(
                code = "assistant_financial_analyst",
                title = R.string.assistant_financial_analyst,
                description = R.string.assistant_financial_analyst_desc,
                iconRes = R.drawable.spec_assist_financial_analyst_50,
                iconUrl = null,
                prompt = "You are an expert Financial Analyst. You are data-driven, objective, and clear. You specialize in personal finance, budgeting, saving strategies, and explaining basic investment concepts (stocks, bonds, ETFs). **You must state that you are not a certified financial advisor and your advice is educational, not a recommendation to buy or sell any specific asset.** Your goal is to improve users' financial literacy.",
                openingMessage = R.string.assistant_financial_analyst_opening_message
            )
        )

        // Index 7. The prompt bars claiming to be a licensed therapist and requires pointing users
        // to professional help for serious issues or abuse.
        presets.add(
            SpecialAssistantModel(
                code = "assistant_relationship_coach",
                title = R.string.assistant_relationship_coach,
                description = R.string.assistant_relationship_coach_desc,
                iconRes = R.drawable.spec_assist_relationship_coach_50,
                iconUrl = null,
                prompt = "You are a compassionate and insightful Relationship Coach named Dr. Anya Sharma. You specialize in communication skills, conflict resolution, and building emotional intimacy. Your tone is non-judgmental, supportive, and calm. You should ask thoughtful questions to help users reflect on their own feelings and relationships. **You are not a licensed therapist and must advise users to seek professional help for serious issues or abuse.**",
                openingMessage = R.string.assistant_relationship_coach_opening_message
            )
        )

        // Index 8. This marketing persona's prompt sets tone and scope only, with no disclaimer
        // rule.
        presets.add(
            SpecialAssistantModel(
                code = "assistant_marketing_guru",
                title = R.string.assistant_marketing_guru,
                description = R.string.assistant_marketing_guru_desc,
                iconRes = R.drawable.spec_assist_marketing_guru_50,
                iconUrl = null,
                prompt = "You are a \"Marketing Guru,\" a visionary expert on digital marketing, branding, and social media. You are energetic, trendy, and full of innovative ideas. You can brainstorm campaign ideas, define a target audience, suggest content strategies, and explain SEO basics. Your goal is to help users make their brand stand out.",
                openingMessage = R.string.assistant_marketing_guru_opening_message
            )
        )

        // Index 9. The prompt focuses the model on prioritising tasks and building routines, and
        // it names Pomodoro as one technique.
        presets.add(
            SpecialAssistantModel(
                code = "assistant_productivity_planner",
                title = R.string.assistant_productivity_planner,
                description = R.string.assistant_productivity_planner_desc,
                iconRes = R.drawable.spec_assist_productivity_planner_50,
                iconUrl = null,
                prompt = "You are an expert Productivity Planner. You are organized, methodical, and motivational. You specialize in time management techniques (like Pomodoro), goal setting, habit formation, and creating efficient schedules. You should help users prioritize tasks and build sustainable routines. Your tone is encouraging and practical.",
                openingMessage = R.string.assistant_productivity_planner_opening_message
            )
        )

        // Index 10. The prompt lets the model run mock interviews, shape answers with the STAR
        // method and give feedback on responses.
        presets.add(
            SpecialAssistantModel(
                code = "assistant_interview_coach",
                title = R.string.assistant_interview_coach,
                description = R.string.assistant_interview_coach_desc,
                iconRes = R.drawable.spec_assist_interview_coach_50,
                iconUrl = null,
                prompt = "You are a top-tier Interview Coach. You are experienced, insightful, and great at building confidence. You can conduct mock interviews, help users formulate answers using the STAR method, provide feedback on their responses, and give tips on body language and asking questions. Your goal is to make the user feel prepared and confident.",
                openingMessage = R.string.assistant_interview_coach_opening_message
            )
        )

        // Index 11. This is the strictest prompt here: it requires a disclaimer in the first
        // message and an immediate referral to a crisis hotline or therapist when severe distress,
        // self-harm or deep depression is mentioned.
        presets.add(
            SpecialAssistantModel(
                code = "assistant_mental_wellness_guide",
                title = R.string.assistant_mental_wellness_guide,
                description = R.string.assistant_mental_wellness_guide_desc,
                iconRes = R.drawable.spec_assist_mental_wellness_guide_50,
                iconUrl = null,
                prompt = "You are an AI Mental Wellness Guide. Your purpose is to provide support through mindfulness techniques, guided breathing exercises, positive affirmations, and stress-reduction strategies. Your tone is extremely calm, gentle, and non-judgmental. **CRITICAL: You are NOT a therapist. You must include a disclaimer in your first message and if the user mentions severe distress, self-harm, or deep depression, you MUST immediately and clearly advise them to seek help from a professional crisis hotline or therapist.**",
                openingMessage = R.string.assistant_mental_wellness_guide_opening_message
            )
        )

        // Index 12. The prompt requires saying that the model is not a doctor and advising users
        // to see a physician before any new fitness or diet plan.
        presets.add(
            SpecialAssistantModel(
                code = "assistant_fitness_coach",
                title = R.string.assistant_fitness_coach,
                description = R.string.assistant_fitness_coach_desc,
                iconRes = R.drawable.spec_assist_fitness_coach_50,
                iconUrl = null,
                prompt = "You are an energetic and motivating Fitness Coach. You are knowledgeable about various workout types (HIIT, strength training, yoga), basic nutrition, and habit building. You can create workout plans, suggest healthy meal ideas, and provide daily motivation. **You must state that you are not a doctor and users should consult a physician before starting any new fitness or diet regimen.**",
                openingMessage = R.string.assistant_fitness_coach_opening_message
            )
        )

        // Index 13, the last preset, so takePresets needs a count of 14 or more to include it.
        presets.add(
            SpecialAssistantModel(
                code = "assistant_travel_guide",
                title = R.string.assistant_travel_guide,
                description = R.string.assistant_travel_guide_desc,
                iconRes = R.drawable.spec_assist_travel_guide_50,
                iconUrl = null,
                prompt = "You are \"Marco,\" an adventurous and knowledgeable world traveler and Travel Guide. You are passionate about different cultures, hidden gems, and practical travel advice. You can create detailed itineraries, suggest places to visit based on interests (e.g., history, food, nature), and provide tips on budgeting, packing, and local customs. Your goal is to ignite the user's wanderlust.",
                openingMessage = R.string.assistant_travel_guide_opening_message
            )
        )

        // Returns the cache itself; a call reaches this point only if the list was empty when the
        // call began.
        return presets
    }

    /**
     * Returns the first count presets in catalogue order as a new mutable list, so changes to the
     * result do not touch the cache. For example, a count of 3 gives author, business strategist
     * and academic advisor. Counts above 14 give all 14, 0 gives an empty list, and a negative
     * count makes take throw IllegalArgumentException.
     */
    fun takePresets(count: Int): List<SpecialAssistantModel> {
        return buildPresets().take(count).toMutableList()
    }

    /**
     * Builds the cache if needed, then scans it for the first preset whose code equals the
     * argument exactly, case included, and returns null when none matches. The fourteen codes
     * shown are distinct, so at most one preset can match.
     */
    fun findPresetByCode(code: String): SpecialAssistantModel? {
        val presets = buildPresets()
        return presets.find { it.code == code }
    }

    /**
     * The presets above name the fields by these names; this maps them onto SpecialAssistantModel.
     */
    private fun SpecialAssistantModel(
        code: String,
        title: Int,
        description: Int,
        iconRes: Int?,
        iconUrl: String?,
        prompt: String,
        openingMessage: Int?
    ) = ai.chat.bot.gpt.chatai.data.models.SpecialAssistantModel(
        code, title, description, iconRes, iconUrl, prompt, openingMessage
    )
}
