// Stand-in for the RongCloud IM SDK's IRongCallback: the type of the send callback, which callers pass as null.
package io.rong.imlib;

public interface IRongCallback {
    interface ISendMessageCallback {
    }
}
