package ai.chat.bot.gpt.chatai.helpers;

import ai.chat.bot.gpt.chatai.R;
import ai.chat.bot.gpt.chatai.data.enums.MainSubjectEnum;
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum;
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectTypeEnum;
import ai.chat.bot.gpt.chatai.data.enums.SubjectTypeEnum;
import ai.chat.bot.gpt.chatai.data.models.Subject;
import ai.chat.bot.gpt.chatai.utils.AppPreferences;

import java.util.ArrayList;

/**
 * Fixed catalogue of subjects shown to the user: main subjects, sub-subjects tied to a main
 * subject, and one add entry. Access goes through instance. The catalogue is rebuilt on each
 * request, so stored preferences are picked up at call time.
 */
public final class SubjectList {

    /**
     * Created once when the class loads. The object has no fields, so sharing it needs no locking.
     * Each getSubjects call still reads AppPreferences afresh.
     */
    public static final SubjectList instance = new SubjectList();


    /**
     * Returns a new list on every call, so callers may change it freely. The raw type leaves
     * callers to cast elements to Subject. The order is fixed: 9 main subjects, then 27
     * sub-subjects grouped by parent, then the add entry, 37 in all. In every entry the ninth
     * argument is false and the tenth and twelfth are null. When adding an entry, copy the numeric
     * argument used by an entry of the same kind: 960 for plain main subjects, 832 for plain
     * sub-subjects, 896 for the scan-and-solve group, and 768 for translate.
     */
    public final ArrayList getSubjects() {
        ArrayList<Subject> subjects = new ArrayList();
        // Main subjects carry only a title, a type and a MainSubjectEnum. The description, icon,
        // sub-subject and boolean slots stay null or false. ALL comes first and takes no
        // SubSubjectEnum.
        subjects.add(
                new Subject(
                        R.string.all,
                        null,
                        null,
                        SubjectTypeEnum.MAIN_SUBJECT,
                        MainSubjectEnum.ALL,
                        null,
                        null,
                        false,
                        false,
                        null,
                        960,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.learn,
                        null,
                        null,
                        SubjectTypeEnum.MAIN_SUBJECT,
                        MainSubjectEnum.LEARN,
                        null,
                        null,
                        false,
                        false,
                        null,
                        960,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.draft,
                        null,
                        null,
                        SubjectTypeEnum.MAIN_SUBJECT,
                        MainSubjectEnum.DRAFT,
                        null,
                        null,
                        false,
                        false,
                        null,
                        960,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.email,
                        null,
                        null,
                        SubjectTypeEnum.MAIN_SUBJECT,
                        MainSubjectEnum.EMAIL,
                        null,
                        null,
                        false,
                        false,
                        null,
                        960,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.code,
                        null,
                        null,
                        SubjectTypeEnum.MAIN_SUBJECT,
                        MainSubjectEnum.CODE,
                        null,
                        null,
                        false,
                        false,
                        null,
                        960,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.improve,
                        null,
                        null,
                        SubjectTypeEnum.MAIN_SUBJECT,
                        MainSubjectEnum.IMPROVE,
                        null,
                        null,
                        false,
                        false,
                        null,
                        960,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.language,
                        null,
                        null,
                        SubjectTypeEnum.MAIN_SUBJECT,
                        MainSubjectEnum.LANGUAGE,
                        null,
                        null,
                        false,
                        false,
                        null,
                        960,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.summarize,
                        null,
                        null,
                        SubjectTypeEnum.MAIN_SUBJECT,
                        MainSubjectEnum.SUMMARIZE,
                        null,
                        null,
                        false,
                        false,
                        null,
                        960,
                        null
                )
        );
        // The only main subject marked CAMERA_BASED. It uses 896 instead of the 960 shared by the
        // other main subjects, the same value as its two camera-based sub-subjects further down.
        subjects.add(
                new Subject(
                        R.string.scan_and_solve,
                        null,
                        null,
                        SubjectTypeEnum.MAIN_SUBJECT,
                        MainSubjectEnum.SCAN_AND_SOLVE,
                        null,
                        SubSubjectTypeEnum.CAMERA_BASED,
                        false,
                        false,
                        null,
                        896,
                        null
                )
        );
        // Sub-subjects carry a title, a description, an icon, their parent MainSubjectEnum and
        // their own SubSubjectEnum. The boolean is read from AppPreferences under a key spelled
        // exactly like the SubSubjectEnum constant, with false as the second argument. Renaming a
        // key string reads a different stored entry, so a value saved under the old key is no
        // longer seen here.
        subjects.add(
                new Subject(
                        R.string.ask,
                        R.string.ask_desc,
                        R.drawable.ic_ask,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.LEARN,
                        SubSubjectEnum.ASK,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("ASK", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.explain,
                        R.string.explain_desc,
                        R.drawable.ic_explain,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.LEARN,
                        SubSubjectEnum.EXPLAIN,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("EXPLAIN", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.trivia,
                        R.string.trivia_desc,
                        R.drawable.ic_trivia,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.LEARN,
                        SubSubjectEnum.TRIVIA,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("TRIVIA", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        // DRAFT group: essay, poem, blog, paragraph, lyrics and story, in that order.
        subjects.add(
                new Subject(
                        R.string.essay,
                        R.string.essay_desc,
                        R.drawable.ic_essay,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.DRAFT,
                        SubSubjectEnum.ESSAY,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("ESSAY", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.poem,
                        R.string.poem_desc,
                        R.drawable.ic_poem,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.DRAFT,
                        SubSubjectEnum.POEM,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("POEM", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.blog,
                        R.string.blog_desc,
                        R.drawable.ic_blog,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.DRAFT,
                        SubSubjectEnum.BLOG,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("BLOG", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.write_paragraph,
                        R.string.write_paragraph_desc,
                        R.drawable.ic_write_paragraph,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.DRAFT,
                        SubSubjectEnum.WRITE_PARAGRAPH,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("WRITE_PARAGRAPH", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.lyrics,
                        R.string.lyrics_desc,
                        R.drawable.ic_lyrics,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.DRAFT,
                        SubSubjectEnum.LYRICS,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("LYRICS", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.story,
                        R.string.story_desc,
                        R.drawable.ic_story,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.DRAFT,
                        SubSubjectEnum.STORY,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("STORY", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        // EMAIL group of three entries.
        subjects.add(
                new Subject(
                        R.string.write_email,
                        R.string.write_email_desc,
                        R.drawable.ic_write_email,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.EMAIL,
                        SubSubjectEnum.WRITE_EMAIL,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("WRITE_EMAIL", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        // The same string resource serves as both title and description here.
        subjects.add(
                new Subject(
                        R.string.write_email_subject,
                        R.string.write_email_subject,
                        R.drawable.ic_write_email_subject,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.EMAIL,
                        SubSubjectEnum.WRITE_EMAIL_SUBJECT,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("WRITE_EMAIL_SUBJECT", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.improve_email,
                        R.string.improve_email_desc,
                        R.drawable.ic_improve_email,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.EMAIL,
                        SubSubjectEnum.IMPROVE_EMAIL,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("IMPROVE_EMAIL", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        // CODE group: write, explain, check and optimize.
        subjects.add(
                new Subject(
                        R.string.write_code,
                        R.string.write_code_desc,
                        R.drawable.ic_write_code,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.CODE,
                        SubSubjectEnum.WRITE_CODE,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("WRITE_CODE", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.explain_code,
                        R.string.explain_code_desc,
                        R.drawable.ic_explain_code,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.CODE,
                        SubSubjectEnum.EXPLAIN_CODE,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("EXPLAIN_CODE", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.check_code,
                        R.string.check_code_desc,
                        R.drawable.ic_check_code,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.CODE,
                        SubSubjectEnum.CHECK_CODE,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("CHECK_CODE", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.optimize_code,
                        R.string.optimize_code_desc,
                        R.drawable.ic_optimize_code,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.CODE,
                        SubSubjectEnum.OPTIMIZE_CODE,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("OPTIMIZE_CODE", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        // IMPROVE group. R.string.improve is also the title of the IMPROVE main subject, so two
        // entries in this list share that title.
        subjects.add(
                new Subject(
                        R.string.simplify,
                        R.string.simplify_desc,
                        R.drawable.ic_simplify,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.IMPROVE,
                        SubSubjectEnum.SIMPLIFY,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("SIMPLIFY", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        // Both the parent and the SubSubjectEnum are IMPROVE, and the preference key "IMPROVE"
        // belongs to this sub-subject only.
        subjects.add(
                new Subject(
                        R.string.improve,
                        R.string.improve_desc,
                        R.drawable.ic_improve,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.IMPROVE,
                        SubSubjectEnum.IMPROVE,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("IMPROVE", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.continue_writing,
                        R.string.continue_writing_desc,
                        R.drawable.ic_continue_writing,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.IMPROVE,
                        SubSubjectEnum.CONTINUE_WRITING,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("CONTINUE_WRITING", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.shorten,
                        R.string.shorten_desc,
                        R.drawable.ic_shorten,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.IMPROVE,
                        SubSubjectEnum.SHORTEN,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("SHORTEN", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        // The LANGUAGE group is not contiguous. Grammar sits here, while translate follows the
        // SUMMARIZE entries, so code that groups by parent cannot rely on adjacency.
        subjects.add(
                new Subject(
                        R.string.grammar,
                        R.string.grammar_desc,
                        R.drawable.ic_grammar,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.LANGUAGE,
                        SubSubjectEnum.GRAMMAR,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("GRAMMAR", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        // SUMMARIZE group. The book entry's icon name reverses the word order of its string names.
        subjects.add(
                new Subject(
                        R.string.summarize_text,
                        R.string.summarize_text_desc,
                        R.drawable.ic_summarize_text,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.SUMMARIZE,
                        SubSubjectEnum.SUMMARIZE_TEXT,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("SUMMARIZE_TEXT", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.summarize_book,
                        R.string.summarize_book_desc,
                        R.drawable.ic_book_summarize,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.SUMMARIZE,
                        SubSubjectEnum.SUMMARIZE_BOOK,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("SUMMARIZE_BOOK", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.extract_keywords,
                        R.string.extract_keywords_desc,
                        R.drawable.ic_extract_keywords,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.SUMMARIZE,
                        SubSubjectEnum.EXTRACT_KEYWORDS,
                        null,
                        AppPreferences.INSTANCE.getBooleanPref("EXTRACT_KEYWORDS", false),
                        false,
                        null,
                        832,
                        null
                )
        );
        // The only preference-backed sub-subject marked CAMERA_BASED, and the only entry using
        // 768.
        subjects.add(
                new Subject(
                        R.string.translate,
                        R.string.translate_desc,
                        R.drawable.ic_translate,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.LANGUAGE,
                        SubSubjectEnum.TRANSLATE,
                        SubSubjectTypeEnum.CAMERA_BASED,
                        AppPreferences.INSTANCE.getBooleanPref("TRANSLATE", false),
                        false,
                        null,
                        768,
                        null
                )
        );
        // The scan-and-solve sub-subjects read no preference, so their boolean is always false.
        // Their title resource doubles as the description.
        subjects.add(
                new Subject(
                        R.string.math,
                        R.string.math,
                        R.drawable.ic_math_operations,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.SCAN_AND_SOLVE,
                        SubSubjectEnum.MATH,
                        SubSubjectTypeEnum.CAMERA_BASED,
                        false,
                        false,
                        null,
                        896,
                        null
                )
        );
        subjects.add(
                new Subject(
                        R.string.general,
                        R.string.general,
                        R.drawable.ic_camera_scan,
                        SubjectTypeEnum.SUB_SUBJECT,
                        MainSubjectEnum.SCAN_AND_SOLVE,
                        SubSubjectEnum.GENERAL,
                        SubSubjectTypeEnum.CAMERA_BASED,
                        false,
                        false,
                        null,
                        896,
                        null
                )
        );
        // The add entry has no parent and no SubSubjectEnum, and it is the only entry whose
        // boolean is fixed at true. It is appended after every real subject.
        subjects.add(
                new Subject(
                        R.string.add,
                        R.string.add_desc,
                        R.drawable.ic_add_alt,
                        SubjectTypeEnum.ADD_SUBJECT,
                        null,
                        null,
                        null,
                        true,
                        false,
                        null,
                        832,
                        null
                )
        );
        // Always 37 entries. Only the preference-backed booleans differ between calls.
        return subjects;
    }
}
