/*
 * Continuation frame for the static MessageRepository.sendMessage, with slots for a sender, a JSON
 * body, a title, a subject, content and an attachment. invokeSuspend returns the suspension marker
 * as it is and wraps anything else in t.
 */
package app.messaging2;

import bf1.t;
import dao.ArticleTagDao;
import coroutines.a_2;
import ff1.c_2;
import com.urbanairship.json.JsonValue;

import java.io.Serializable;

public final class MessageStepD extends c_2 {
    public final MessageRepository delegate;
    public Object result;
    public ArticleTagDao sender;
    public JsonValue body;
    public String title;
    public String subject;
    public Object content;
    public Object attachment;
    public int resumeLabel;

    public MessageStepD(MessageRepository delegate, c_2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.resumeLabel |= Integer.MIN_VALUE;
        // The delegate goes first, then three nulls, then the frame. The result is typed
        // Serializable but is still compared by identity with the suspension marker.
        Serializable out = MessageRepository.sendMessage(delegate, null, null, null, this);
        return out == a_2.COROUTINE_SUSPENDED
                ? out
                : new t(out);
    }
}
