package ai.chat.bot.gpt.chatai.helpers;

import ai.chat.bot.gpt.chatai.data.models.Language;

import java.util.ArrayList;

/**
 * Fixed table of language choices, each a display name plus a language-region tag such as "fr-FR".
 * Access goes through instance. The class stores no data, and the table is rebuilt on each
 * request.
 */
public final class LanguageList {

    /**
     * Created once when the class loads. The object has no fields, so one shared instance can be
     * used from any thread without locking.
     */
    public static final LanguageList instance = new LanguageList();


    /**
     * Builds a fresh list on every call, so a caller may sort, filter or remove entries without
     * affecting later calls. The raw ArrayList return type leaves callers to cast each element to
     * Language. Entry order is exactly the order of the add calls below.
     */
    public final ArrayList getLanguages() {
        // Neither display names nor codes are unique in this table. Any lookup by one field alone
        // matches more than one entry and gets whichever comes first in list order.
        ArrayList<Language> languages = new ArrayList();
        languages.add(
                new Language("Albanian", "sq-AL")
        );
        languages.add(
                new Language("Arabic", "ar-SA")
        );
        languages.add(
                new Language("Armenian", "hy-AM")
        );
        // Some tags use a three-letter language subtag, such as awa, bho or yue, alongside
        // two-letter ones. Code that splits a tag must not assume a two-letter prefix before the
        // hyphen.
        languages.add(
                new Language("Awadhi", "awa-IN")
        );
        languages.add(
                new Language("Azerbaijani", "az-AZ")
        );
        languages.add(
                new Language("Bashkir", "ba-RU")
        );
        languages.add(
                new Language("Basque", "eu-ES")
        );
        languages.add(
                new Language("Belarusian", "be-BY")
        );
        languages.add(
                new Language("Bengali", "bn-BD")
        );
        languages.add(
                new Language("Bhojpuri", "bho-IN")
        );
        languages.add(
                new Language("Bosnian", "bs-BA")
        );
        // Portuguese appears twice with the same display name: pt-PT here and pt-BR further down.
        // Only the code tells the two apart.
        languages.add(
                new Language("Portuguese", "pt-PT")
        );
        languages.add(
                new Language("Bulgarian", "bg-BG")
        );
        languages.add(
                new Language("Cantonese", "yue-CN")
        );
        languages.add(
                new Language("Catalan", "ca-ES")
        );
        languages.add(
                new Language("Chhattisgarhi", "hne-IN")
        );
        // zh-CN is shared by Chinese, Mandarin and Mandarin Chinese, so three entries resolve to
        // one code.
        languages.add(
                new Language("Chinese", "zh-CN")
        );
        languages.add(
                new Language("Croatian", "hr-HR")
        );
        languages.add(
                new Language("Czech", "cs-CZ")
        );
        languages.add(
                new Language("Danish", "da-DK")
        );
        languages.add(
                new Language("Dogri", "doi-IN")
        );
        languages.add(
                new Language("Dutch", "nl-NL")
        );
        languages.add(
                new Language("English", "en-US")
        );
        languages.add(
                new Language("Estonian", "et-EE")
        );
        languages.add(
                new Language("Faroese", "fo-FO")
        );
        languages.add(
                new Language("Finnish", "fi-FI")
        );
        languages.add(
                new Language("French", "fr-FR")
        );
        languages.add(
                new Language("Galician", "gl-ES")
        );
        languages.add(
                new Language("Georgian", "ka-GE")
        );
        languages.add(
                new Language("German", "de-DE")
        );
        languages.add(
                new Language("Greek", "el-GR")
        );
        languages.add(
                new Language("Gujarati", "gu-IN")
        );
        languages.add(
                new Language("Haryanvi", "hry-IN")
        );
        languages.add(
                new Language("Hindi", "hi-IN")
        );
        languages.add(
                new Language("Hungarian", "hu-HU")
        );
        languages.add(
                new Language("Indonesian", "id-ID")
        );
        languages.add(
                new Language("Irish", "ga-IE")
        );
        languages.add(
                new Language("Italian", "it-IT")
        );
        languages.add(
                new Language("Japanese", "ja-JP")
        );
        languages.add(
                new Language("Javanese", "jv-ID")
        );
        languages.add(
                new Language("Kannada", "kn-IN")
        );
        languages.add(
                new Language("Kashmiri", "ks-IN")
        );
        languages.add(
                new Language("Kazakh", "kk-KZ")
        );
        languages.add(
                new Language("Konkani", "kok-IN")
        );
        languages.add(
                new Language("Korean", "ko-KR")
        );
        languages.add(
                new Language("Kyrgyz", "ky-KG")
        );
        languages.add(
                new Language("Latvian", "lv-LV")
        );
        languages.add(
                new Language("Lithuanian", "lt-LT")
        );
        languages.add(
                new Language("Macedonian", "mk-MK")
        );
        languages.add(
                new Language("Maithili", "mai-IN")
        );
        languages.add(
                new Language("Malay", "ms-MY")
        );
        languages.add(
                new Language("Maltese", "mt-MT")
        );
        // Second of the three entries carrying zh-CN.
        languages.add(
                new Language("Mandarin", "zh-CN")
        );
        languages.add(
                new Language("Mandarin Chinese", "zh-CN")
        );
        languages.add(
                new Language("Marathi", "mr-IN")
        );
        languages.add(
                new Language("Marwari", "mwr-IN")
        );
        languages.add(
                new Language("Min Nan", "nan-CN")
        );
        languages.add(
                new Language("Moldovan", "mo-MD")
        );
        languages.add(
                new Language("Mongolian", "mn-MN")
        );
        languages.add(
                new Language("Montenegrin", "cnr-ME")
        );
        languages.add(
                new Language("Nepali", "ne-NP")
        );
        languages.add(
                new Language("Norwegian", "no-NO")
        );
        languages.add(
                new Language("Oriya", "or-IN")
        );
        languages.add(
                new Language("Pashto", "ps-AF")
        );
        languages.add(
                new Language("Persian", "fa-IR")
        );
        languages.add(
                new Language("Polish", "pl-PL")
        );
        languages.add(
                new Language("Portuguese", "pt-BR")
        );
        languages.add(
                new Language("Punjabi", "pa-IN")
        );
        languages.add(
                new Language("Rajasthani", "raj-IN")
        );
        languages.add(
                new Language("Romanian", "ro-RO")
        );
        languages.add(
                new Language("Russian", "ru-RU")
        );
        languages.add(
                new Language("Sanskrit", "sa-IN")
        );
        languages.add(
                new Language("Santali", "sat-IN")
        );
        languages.add(
                new Language("Serbian", "sr-RS")
        );
        languages.add(
                new Language("Sindhi", "sd-PK")
        );
        languages.add(
                new Language("Sinhala", "si-LK")
        );
        languages.add(
                new Language("Slovak", "sk-SK")
        );
        // Slovene and Slovenian both carry sl-SI.
        languages.add(
                new Language("Slovene", "sl-SI")
        );
        languages.add(
                new Language("Slovenian", "sl-SI")
        );
        languages.add(
                new Language("Spanish", "es-ES")
        );
        languages.add(
                new Language("Swahili", "sw-TZ")
        );
        languages.add(
                new Language("Swedish", "sv-SE")
        );
        languages.add(
                new Language("Tajik", "tg-TJ")
        );
        languages.add(
                new Language("Tamil", "ta-IN")
        );
        languages.add(
                new Language("Tatar", "tt-RU")
        );
        languages.add(
                new Language("Telugu", "te-IN")
        );
        languages.add(
                new Language("Thai", "th-TH")
        );
        languages.add(
                new Language("Turkish", "tr-TR")
        );
        languages.add(
                new Language("Turkmen", "tk-TM")
        );
        languages.add(
                new Language("Ukrainian", "uk-UA")
        );
        languages.add(
                new Language("Urdu", "ur-PK")
        );
        languages.add(
                new Language("Uzbek", "uz-UZ")
        );
        languages.add(
                new Language("Vietnamese", "vi-VN")
        );
        languages.add(
                new Language("Welsh", "cy-GB")
        );
        languages.add(
                new Language("Wu", "wuu-CN")
        );

        // Returns all 95 entries. Nothing is filtered out, and the list is never empty.
        return languages;
    }
}
