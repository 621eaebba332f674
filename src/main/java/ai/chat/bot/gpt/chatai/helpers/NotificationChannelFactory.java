package ai.chat.bot.gpt.chatai.helpers;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {

    /**
     * NotificationChannel exists only from API 26. importance takes a NotificationManager
     * IMPORTANCE_ constant.
     */
    public static NotificationChannel createChannel(String channelId,
                                                    CharSequence channelName,
                                                    int importance) {

        return new NotificationChannel(channelId, channelName, importance);
    }
}
