// Stand-in for the RongCloud IM SDK's MessageContent: the base of every message that can be sent.
package io.rong.imlib.model;

public abstract class MessageContent {
}
