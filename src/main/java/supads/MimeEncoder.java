package supads;

import java.io.UnsupportedEncodingException;

import javax.mail.internet.MimeUtility;

// JavaMail's MimeUtility under the name the feedback code uses
public class MimeEncoder {
    public static String fold(int used, String s) {
        return MimeUtility.fold(used, s);
    }

    // encodingWord: encode as a phrase word rather than as unstructured text
    public static String encodeText(String text, String charset, String encoding, boolean encodingWord)
            throws UnsupportedEncodingException {
        return encodingWord ? MimeUtility.encodeWord(text, charset, encoding) : MimeUtility.encodeText(text, charset, encoding);
    }
}
