/*
 * Holds one parsed push message. The messaging service sets its fields one by one, and which of
 * them are filled depends on msg_type. It is then passed as a Serializable extra to the float
 * activity or kept by PushNotifier for the click handler.
 */
package com.telmerel.rfunmartjob.push;

import java.io.Serializable;

public class PushMsg implements Serializable {

    private int msgType;
    private String content;
    /**
     * Stays 1 unless the message supplied "msg_style", as for types 1 and 4.
     */
    private int style = 1;
    private int gameId;
    private String title;
    private String body;
    /**
     * Set to 0 or 1 just before the message is shown; PushNotifier's click handler opens a
     * different activity for each value.
     */
    private int windowType;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getStyle() {
        return style;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWindowType() {
        return windowType;
    }

    public void setWindowType(int windowType) {
        this.windowType = windowType;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Title, body and window type are left out of this text.
     */
    @Override
    public String toString() {
        return "PushMsg{" +
                "msg_type=" + msgType +
                ", msg_style=" + style +
                ", msg_content='" + content + '\'' +
                ", game_id=" + gameId +
                '}';
    }
}
