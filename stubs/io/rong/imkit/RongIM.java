// Stand-in for the RongCloud IM SDK's RongIM: no IM service; sent messages stay in an outbox per target, and both calls log.
package io.rong.imkit;

import android.content.Context;
import android.util.Log;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One instance for the process: its outboxes and last opened conversation outlive screens. */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private final Map<String, List<MessageContent>> outboxes = new HashMap<>();
    private String openedConversation;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Keeps the message in targetId's outbox; the callback is never called. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, IRongCallback.ISendMessageCallback callback) {
        outboxes.computeIfAbsent(targetId, k -> new ArrayList<>()).add(content);
        Log.i("RongIM", "send " + content.getClass().getSimpleName() + " to " + type + " " + targetId + " (push: " + pushContent + ")");
    }

    /** Opens no screen: records targetId as the last opened conversation. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        openedConversation = targetId;
        Log.i("RongIM", "open conversation with " + type + " " + targetId + " (" + title + ")");
    }

    /** The messages sent to targetId so far, oldest first (empty when none). */
    public List<MessageContent> getOutbox(String targetId) {
        return outboxes.getOrDefault(targetId, new ArrayList<>());
    }

    /** The target of the last startConversation, or null when none opened yet. */
    public String getOpenedConversation() {
        return openedConversation;
    }
}
