/*
 * Lists the attribute resource IDs for CropImageView, with named index fields locating each
 * attribute in the array.
 */
package ai.chat.bot.gpt.chatai;

public final class R$styleable {
    /**
     * Index 3 (guidelines) selects the fourth array entry.
     */
    public static int CropImageView_aspectRatioX = 0;
    public static int CropImageView_aspectRatioY = 1;
    public static int CropImageView_fixAspectRatio = 2;
    public static int CropImageView_guidelines = 3;
    public static int CropImageView_imageResource = 4;
    public static int[] CropImageView = {2130968645, 2130968646, 2130969245, 2130969314, 2130969354};
}
