/*
 * Offers a static method with an empty body that can be called as a no-op.
 */
package ai.chat.bot.gpt.chatai.helpers;

public abstract class EmptyHelper {

    public static void doNothing() {
    }
}
