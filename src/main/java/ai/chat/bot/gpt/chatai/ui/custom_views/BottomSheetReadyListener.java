/*
 * Callback that receives a BottomSheetDialog through onSheetReady.
 */
package ai.chat.bot.gpt.chatai.ui.custom_views;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public interface BottomSheetReadyListener {
    void onSheetReady(BottomSheetDialog sheet);
}
