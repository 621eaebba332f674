/*
 * Turns a JSON catalogue of image-generation styles into a cached list of CreationImageStyle
 * objects. The catalogue text lives in templatesJson, nested as sections, then categories, then
 * templates, and setTemplatesJson can replace it. getCreationImageStyles parses it once, flattens
 * every template into one list tagged with its section and category ids, and keeps that list in
 * cachedStyles for later calls. While parsing, each style's isFavorite flag comes from
 * isImageToImageStyle, which looks the id up in the comma-separated favourites string from
 * AppPreferences via splitToSet. getNoImageStyle supplies a separate zero-cost placeholder that is
 * not part of the parsed list.
 */
package ai.chat.bot.gpt.chatai.helpers

import ai.chat.bot.gpt.chatai.data.models.ai_image.style.CreationImageStyle
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import app.config.AppConfig
import logging.AppLogger
import org.json.JSONObject

object CreationStyleRepository {

    /**
     * Null until the first getCreationImageStyles call; after that it holds the parsed list, even
     * an empty or partial one, and nothing in this object sets it back to null, so the text is not
     * parsed again.
     */
    private var cachedStyles: List<CreationImageStyle>? = null


    /**
     * The built-in catalogue has one section holding one category, "core_art_style", with 19
     * templates, all with isPro false, isImageToImage false and cost 10. None sets costType, so
     * each parsed style gets an empty costType. "sections", "categories" and "templates" must be
     * JSON arrays for getCreationImageStyles to read them.
     */
    private var templatesJson = """
        {
  "sections": [
    {
      "id": "ai_chat_bot_image_generator",
      "title": "Ai Chat Bot Image Generator",
      "categories": [
        {
          "id": "core_art_style",
          "title": "Core Art Style",
          "isPro": false,
          "templates": [
            {
              "id": "photorealistic",
              "title": "Photorealistic",
              "desc": "Photorealistic",
              "prompt": ", Photorealistic style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstylePhotoRealistic.png?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "hyperrealistic",
              "title": "Hyperrealistic",
              "desc": "Hyperrealistic",
              "prompt": ", Hyperrealistic style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstyleHyperRealistic.jpg?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "impressionism",
              "title": "Impressionism",
              "desc": "Impressionism",
              "prompt": ", Impressionism style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstyleImpressionizm.jpeg?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "abstract",
              "title": "Abstract",
              "desc": "Abstract",
              "prompt": ", Abstract style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstyleAbstract.png?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "cubism",
              "title": "Cubism",
              "desc": "Cubism",
              "prompt": ", Cubism style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstyleCubism.webp?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "pop_art",
              "title": "Pop Art",
              "desc": "Pop Art",
              "prompt": ", Pop Art style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstylePopArt.jpg?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "fantasy_art",
              "title": "Fantasy Art",
              "desc": "Fantasy Art",
              "prompt": ", Fantasy Art style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstyleFantasyArt.jpeg?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "sci-fi_science_fiction)",
              "title": "Sci-Fi (Science Fiction)",
              "desc": "Sci-Fi (Science Fiction)",
              "prompt": ",Sci-Fi (Science Fiction) style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstyleSici.png?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "cyberpunk",
              "title": "Cyberpunk",
              "desc": "Cyberpunk",
              "prompt": ", Cyberpunk style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstyleCyberpunk.webp?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "steampunk",
              "title": "Steampunk",
              "desc": "Steampunk",
              "prompt": ", Steampunk style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstyleSteamPunk.png?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "anime_manga_style",
              "title": "Anime / Manga Style",
              "desc": "Anime / Manga Style",
              "prompt": ", Anime / Manga Style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstyleAnimeManga.jpg?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "cartoon",
              "title": "Cartoon",
              "desc": "Cartoon",
              "prompt": ", Cartoon style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstyleCartoon.webp?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "minimalist",
              "title": "Minimalist",
              "desc": "Minimalist",
              "prompt": ", Minimalist style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstyleMinimalist.jpeg?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "gothic",
              "title": "Gothic",
              "desc": "Gothic",
              "prompt": ", Gothic style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstyleGothic.jpeg?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "art_nouveau",
              "title": "Art Nouveau",
              "desc": "Art Nouveau",
              "prompt": ", Art Nouveau style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstyleNouveau.webp?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "pixel_art",
              "title": "Pixel Art",
              "desc": "Pixel Art",
              "prompt": ", Pixel Art style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstylePixelArt.webp?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "synthwave_retrowave",
              "title": "Synthwave / Retrowave",
              "desc": "Synthwave / Retrowave",
              "prompt": ", Synthwave / Retrowave style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstyleRetroWave.avif?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "vaporwave",
              "title": "Vaporwave",
              "desc": "Vaporwave",
              "prompt": ", Vaporwave style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstyleWapowave.jpeg?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            },
            {
              "id": "ukiyo-e",
              "title": "Ukiyo-e",
              "desc": "Ukiyo-e",
              "prompt": ", Ukiyo-e style",
              "imageUrl": "https://firebasestorage.googleapis.com/v0/b/image-styles.example/o/designFiles%2FimageGenerateStyles%2FstyleUkiyo.jpg?alt=media&token=DOWNLOAD_TOKEN",
              "imageUrl2": "",
              "tags": "",
              "isPro": false,
              "isImageToImage": false,
              "cost": 10
            }
          ]
        }
      ]
    }
  ]
}
    """.trimIndent()


    /**
     * Returns the current text, which no longer matches the cached list if setTemplatesJson ran
     * after the first parse.
     */
    fun getTemplatesJson(): String {
        return templatesJson;
    }

    /**
     * Replaces the text only and leaves cachedStyles as is, so the new JSON takes effect only if
     * this runs before the first getCreationImageStyles call.
     */
    fun setTemplatesJson(json: String) {
        templatesJson = json
    }


    /**
     * Returns the cached list if there is one; otherwise it parses templatesJson with org.json,
     * walks sections, categories and templates in document order so the result keeps that order,
     * and caches the result before returning it. Failures are contained at three levels: a bad
     * template is logged and skipped, a bad section is dropped, and a bad top level yields an
     * empty list. The result is cached whatever it holds, so a failed parse is not retried.
     */
    fun getCreationImageStyles(): List<CreationImageStyle> {
        cachedStyles?.let {
            AppLogger.debug("Creation Templates Veriler cache den dolduruldu.")
            return it
        }

        val result = mutableListOf<CreationImageStyle>()

        // Text that is not a JSON object, or that has no "sections" array, leaves result empty,
        // and that empty list is still cached below.
        try {
            val json = JSONObject(templatesJson)
            val sections = json.getJSONArray("sections")

            for (s in 0 until sections.length()) {
                try {
                    val section = sections.getJSONObject(s)
                    // optString without a default gives an empty string for a missing key, so a
                    // section or category without "id" still parses and passes an empty id to
                    // every style under it.
                    val sectionId = section.optString("id")
                    // getJSONArray throws when "categories" is missing or not an array, and the
                    // catch below then abandons the whole section.
                    val categories = section.getJSONArray("categories")

                    for (c in 0 until categories.length()) {
                        val category = categories.getJSONObject(c)
                        val categoryId = category.optString("id")
                        // A category without a "templates" array throws out to the section catch.
                        // The remaining categories of that section are then lost too, while styles
                        // already added from earlier categories stay in result.
                        val templates = category.getJSONArray("templates")

                        for (t in 0 until templates.length()) {
                            // An entry that is not a JSON object, or whose CreationImageStyle
                            // construction throws, is logged and skipped, and the next template is
                            // still read.
                            try {
                                val tpl = templates.getJSONObject(t)
                                // A missing id, title, prompt or imageUrl also becomes an empty
                                // string; a blank id then makes isImageToImageStyle return false,
                                // so that style is never marked a favourite.
                                val id = tpl.optString("id")
                                val title = tpl.optString("title")
                                val desc = tpl.optString("desc", "")
                                val prompt = tpl.optString("prompt")
                                val imageUrl = tpl.optString("imageUrl")
                                val imageUrl2 = tpl.optString("imageUrl2", "")
                                val tags = tpl.optString("tags", "")
                                val isImageToImage =
                                    tpl.optBoolean("isImageToImage", false)
                                // optBoolean also accepts the strings "true" and "false"; any
                                // other value gives the default false.
                                val isPro = tpl.optBoolean("isPro", false)
                                // A template without "cost" takes AppConfig.retryCount as its
                                // cost. The built-in entries all set 10.
                                val cost =
                                    tpl.optInt("cost", AppConfig.retryCount)
                                val costType = tpl.optString("costType", "")

                                // isFavorite is read from preferences at parse time and frozen
                                // into the cached list, so later changes to favourites do not show
                                // in results from the cache. With the built-in catalogue, the
                                // preference string is read and split 19 times, once per template.
                                result.add(
                                    CreationImageStyle(
                                        id = id,
                                        categoryId = categoryId,
                                        sectionId = sectionId,
                                        title = title,
                                        desc = desc,
                                        prompt = prompt,
                                        imageUrl = imageUrl,
                                        imageUrl2 = imageUrl2,
                                        tags = tags,
                                        isFavorite = isImageToImageStyle(id),
                                        isImageToImage = isImageToImage,
                                        isPro = isPro,
                                        cost = cost,
                                        costType = costType
                                    )
                                )
                            } catch (e: Throwable) {
                                AppLogger.error(e)
                            }

                        }
                    }

                } catch (e: Throwable) {
                    // a failing section is skipped without logging
                }
            }

        } catch (e: Throwable) {
            AppLogger.error(e)
        }

        // Assigned only after all loops finish, so a cache hit returns a completed list rather
        // than one still being filled.
        cachedStyles = result
        AppLogger.debug("Creation Templates Veriler json dan dolduruldu.")

        return result
    }

    /**
     * Builds a new placeholder on each call, with "imageNoStyle" as its id, categoryId and
     * sectionId, an empty prompt and cost 0. It is not in the list from getCreationImageStyles, so
     * a lookup by id there will not find it.
     */
    fun getNoImageStyle(): CreationImageStyle {
        return CreationImageStyle(
            id = "imageNoStyle",
            categoryId = "imageNoStyle",
            sectionId = "imageNoStyle",
            title = "No Template",
            desc = "",
            prompt = "",
            imageUrl = "no_image_url",
            imageUrl2 = "",
            tags = "",
            isFavorite = false,
            isImageToImage = false,
            isPro = false,
            cost = 0,
            costType = ""
        )
    }


    /**
     * Answers whether the id appears in the favourite-style list stored in AppPreferences; the
     * style's isImageToImage field is not consulted.
     */
    fun isImageToImageStyle(styleIdToCheck: String): Boolean {
        // Blank ids return false before preferences are read.
        if (styleIdToCheck.isBlank()) {
            return false
        }
        // The stored string is re-read and re-split on every call with nothing cached here, so a
        // change to favourites shows on the next call.
        val favoritesString = AppPreferences.getFavoriteImageStyleList()
        val favoriteSet = splitToSet(favoritesString)
        // Matching is exact and case-sensitive against trimmed entries: with a stored value of
        // "cubism, pop_art", the id "pop_art" matches but "Pop_Art" does not.
        return favoriteSet.contains(styleIdToCheck)
    }

    /**
     * Splits a comma-separated string into a Set of unique, non-blank, trimmed strings.
     */
    fun splitToSet(s: String): Set<String> {
        // Example: " cubism, ,pop_art,cubism " splits into " cubism", " ", "pop_art" and "cubism
        // ", which become the set {cubism, pop_art} in first-seen order, since toSet on a sequence
        // keeps insertion order. Blank input returns an empty set at once.
        if (s.isBlank()) return LinkedHashSet()
        return s.split(',')
            .asSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toSet()
    }
}
