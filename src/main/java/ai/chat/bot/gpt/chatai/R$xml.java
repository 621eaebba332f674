/*
 * Maps each XML resource file name to the integer ID that Android APIs use to load it.
 */
package ai.chat.bot.gpt.chatai;

public final class R$xml {
    public static int backup_rules = 2132082689;
    public static int data_extraction_rules = 2132082691;
    public static int file_paths = 2132082692;
    public static int root_preferences = 2132082694;
}
