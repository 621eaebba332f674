/*
 * Declares an empty abstract class with no members, so it can serve only as a supertype.
 */
package ai.chat.bot.gpt.chatai.helpers;

public abstract class HelperBase {
}
