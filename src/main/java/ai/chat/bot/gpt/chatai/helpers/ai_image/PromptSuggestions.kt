/*
 * Supplies prompt suggestions from a JSON string held in a mutable property. getPromptSuggestions
 * parses that string on every call and keeps no cache, so a new value assigned to suggestionsJson
 * takes effect on the next call. getRandomPromptSuggestion parses once per call and picks one
 * entry by an index from RandomUtils.
 */
package ai.chat.bot.gpt.chatai.helpers.ai_image

import logging.AppLogger
import org.json.JSONObject
import random.RandomUtils

/**
 * The only state is suggestionsJson. The list of suggestions is never stored and is rebuilt from
 * that string each time.
 */
object PromptSuggestions {
    // Prompt suggestions in JSON form; may be replaced at runtime
    var suggestionsJson = """{ 
    "promptSuggestions": [
        "Generate a cityscape image featuring a bustling, futuristic metropolis with towering skyscrapers with unique, intricate designs. Capture a vibrant, high-tech urban environment with holographic billboards lighting the city skyline and the streets below.",
        "Generate an image bursting with vibrant colors and gradients, forming an abstract and visually striking composition. The colors should blend, conveying a sense of movement and energy.",
        "Generate a surreal landscape image featuring floating islands, upside-down mountains, and unconventional flora. Include a dreamlike quality, pushing the boundaries of reality. Conjure a scene that has imaginative and otherworldly elements.",
        "Generate a portrait image showcasing a person’s expressions, features, and emotions in a close-up shot. Keep the background neutral, emphasizing the individual’s presence. Bring out the depth and personality of the subject, creating a captivating and well-composed portrait.",
        "Generate an image featuring celestial bodies in the vastness of space. Include planets, stars, and galaxies to create a captivating cosmic scene.",
        "Generate an image of a deep, dark forest with ancient, towering trees. Capture the mysterious atmosphere with twisted branches casting eerie shadows on the forest floor. Evoke a sense of solitude and intrigue",
        "Generate an image portraying diverse geographical features, including towering mountains, winding rivers, expansive deserts, and lush valleys. The terrain to create images is varied, showcasing the Earth’s natural beauty in all its forms.",
        "Generate an underwater seascape image capturing the beauty of the ocean depths. Include coral reefs, exotic fish, and aquatic plants, with sunlight filtering through the water to create dramatic lighting and a play of colors.",
        "Generate an image capturing the atmosphere of a sporting event in a crowded stadium. Showcase the energy, excitement, and competition as athletes engage in their respective sports. The scene is alive with action, capturing the essence of a thrilling sporting event.",
        "Generate an image depicting a modern city’s business and commerce scene. Showcase towering skyscrapers, bustling streets filled with professionals, and the dynamic activity of a thriving business district. Show people engaged in meetings, bustling through financial districts, and electronic tickers displaying stock market updates.",
        "Generate an image capturing the moon landing, featuring a lone astronaut standing on the lunar surface. Show the Apollo 11’s Eagle module sitting nearby.",
        "Generate an image visualizing musical notes in an abstract and dynamic composition. Let the musical notes dance in the air, forming a symphony of shapes and symbols that convey the essence of sound. Show the notes floating and intertwining in air, creating a visually harmonious composition.",
        "Generate an image that encapsulates the essence of Uzbekistan. Showcase the intricate architecture of historic cities such as Samarkand and Bukhara, highlighting the region’s cultural richness. Set the image against the backdrop of the arid beauty of the Kyzylkum Desert.",
        "Generate an image of a picturesque garden adorned with diverse, vibrant flowers in full bloom. Capture the scene’s serenity, featuring meticulously arranged flower beds and meandering pathways. The scene should exude tranquility: A combination of meticulously arranged flower beds and meandering pathways.",
        "Generate a surreal image of an abstract and mechanical garden, where metallic flowers adorned with gears serve as petals and robotic vines climb imaginary structures.",
        "Generate an image capturing the stunning landscapes of the Alps. Showcase towering, snow-capped peaks, lush green meadows, and crystal-clear alpine lakes. Include quaint villages nestled in the valleys.",
        "Generate an image depicting a United Nations assembly, with representatives from nations worldwide gathered to discuss and address pressing global issues. Capture the diversity of cultures, languages, and perspectives in the room, symbolizing the collective effort towards fostering peace, cooperation, and understanding on a global scale.",
        "Generate a series of realistic photographs that capture everyday moments in a genuine and relatable manner. Picture scenes of people going about their daily lives, candid expressions, and the beauty found in ordinary details.",
        "Generate a realistic photograph of Malcolm X, the influential civil rights leader. Capture his charisma, determination, and commitment to justice and equality. Picture a moment that reflects his charisma, determination, and commitment to advocating for justice and equality.",
        "Generate an impressionist-style watercolor oil painting of a tranquil pond. Use brushstrokes to blend colors, capture the play of light and color, and put in a warm glow of dappled sunlight.",
        "Capture the beauty of the winter season in a single scene, trying seasonal elements and color palettes to convey the harmony of nature’s cycles.",
        "Generate a line graph illustrating the growth of clean energy adoption over the last five years. Make sure to generate two axes and labelled data points to communicate the upward trend in clean energy use.",
        "Generate a presentation slide on sales opportunities in a particular geography. Include a map highlighting key regions and concise bullet points outlining market potential, target demographics, and potential growth areas.",
        "Generate a visualization representing immense joy. Use vibrant colors, such as yellows and oranges, coming together in dynamic shapes to convey joy and celebration. Try to capture joy through color and form.",
        "Generate options of emblems for a prestigious college, with symbols such as a shield, an open book, and a pen. Arrange these elements in a good color scheme, creating a sense of knowledge, tradition, and enlightenment."
    ]
}"""

    // Function to load JSON string and parse it
    fun getPromptSuggestions(): List<String> {
        // The list is filled in place, so entries added before a failure stay in the returned
        // list.
        val suggestions = mutableListOf<String>()
        runCatching {
            // Throws if suggestionsJson is not a JSON object, and the method then returns an empty
            // list.
            val jsonObject = JSONObject(suggestionsJson)
            // The key must hold an array. A missing key or a value of another type also throws and
            // gives an empty list.
            val array = jsonObject.getJSONArray("promptSuggestions")
            // Order is kept, so index i in the result matches index i in the JSON array. The
            // default text holds 25 entries.
            for (i in 0 until array.length()) {
                suggestions.add(array.getString(i))
            }
        }.onFailure {
            // The exception is logged and swallowed. Callers see only a shorter or empty list,
            // never the error itself.
            AppLogger.logException(it)
        }
        return suggestions
    }

    // Function to get a random suggestion
    fun getRandomPromptSuggestion(): String {
        // Parses the JSON again on each call, so every pick reflects the current suggestionsJson.
        val allSuggestions = getPromptSuggestions()
        // The index returned by RandomUtils.nextIndex is used directly. When parsing yields no
        // suggestions, indexing the empty list throws IndexOutOfBoundsException, and this method
        // does not catch it.
        return allSuggestions[RandomUtils.nextIndex(allSuggestions.size)]
    }
}
