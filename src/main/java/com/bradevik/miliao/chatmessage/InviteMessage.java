/*
 * The invite travels as one string field, and this class neither builds nor parses the JSON, so
 * sender and receiver must agree on its shape.
 */
package com.bradevik.miliao.chatmessage;

import io.rong.imlib.model.MessageContent;

/**
 * The chat message that tells the other user of an invitation's new state: the invite as a JSON
 * string.
 */
public class InviteMessage extends MessageContent {
    private String tt_invite_jsonString;

    public String getTt_invite_jsonString() {
        return tt_invite_jsonString;
    }

    public void setTt_invite_jsonString(String tt_invite_jsonString) {
        this.tt_invite_jsonString = tt_invite_jsonString;
    }
}
