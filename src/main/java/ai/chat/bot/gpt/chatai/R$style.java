/*
 * Maps style and theme names to integer resource IDs that Android APIs take in place of the names.
 */
package ai.chat.bot.gpt.chatai;

public final class R$style {
    /**
     * The fields are not final, so code can reassign them at run time.
     */
    public static int Base_Theme_ChatAi = 2131951706;
    public static int CircleImageView = 2131951909;
    public static int DropdownMenuStyle = 2131951911;
    public static int PopupMenu = 2131951967;
    public static int TabLayoutSubjectStyle = 2131952080;
    public static int TabLayoutTextStyle = 2131952081;
    public static int TabLayoutTextStyleTrivia = 2131952082;
    public static int Theme_ChatAi_Light = 2131952230;
    public static int Theme_ChatAi_Night = 2131952231;
}
