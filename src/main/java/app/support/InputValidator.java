/*
 * Judges whether a text view holds sensitive input and carries low-level helpers: a segment lookup
 * for okio's SegmentedByteString, a coroutine resume step, big-endian fixed-point and unsigned
 * readers from a ByteBuffer, and small int mappings. isSensitiveField checks in a fixed order
 * (password, card-like number, name, address or phone, email type, then email-shaped text) and
 * returns true on the first hit. Each ByteBuffer reader consumes its bytes and advances the buffer
 * position.
 */
package app.support;

import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import okio.SegmentedByteString;

import java.nio.ByteBuffer;

import o5.ma;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.UndispatchedCoroutine;

import s5.r1_2;
import s5.s1_2;
import s5.t1_2;

import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class InputValidator implements r1_2 {
    public static final InputValidator INSTANCE = new InputValidator();

    public static boolean isSensitiveField(View view) {
        // A view that is not a TextView, null included, is never sensitive.
        if (!(view instanceof TextView)) {
            return false;
        }
        
        TextView textView = (TextView) view;
        // A text field's input type also carries the class and flag bits: its variation alone is
        // compared next to the bare constants below.
        int textVariation = (textView.getInputType() & android.text.InputType.TYPE_MASK_CLASS) == android.text.InputType.TYPE_CLASS_TEXT
                ? textView.getInputType() & android.text.InputType.TYPE_MASK_VARIATION : 0;
        
        // Проверяем, не является ли поле паролем
        if (textView.getInputType() == android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD ||
            textVariation == android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD ||
            textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            return true;
        }
        
        // Проверяем номер карты (алгоритм Луна)
        String text = textView.getText().toString().replaceAll("\\s", "");
        boolean isPotentialCard = false;
        
        // Only 12 to 19 characters are tested.
        if (text.length() >= 12 && text.length() <= 19) {
            int sum = 0;
            boolean alternate = false;
            boolean digitsOnly = true;
            for (int i = text.length() - 1; i >= 0; i--) {
                char c = text.charAt(i);
                if (c >= '0' && c <= '9') {
                    int n = c - '0';
                    // The Luhn check doubles every second digit from the right, and a doubled
                    // digit above 9 becomes n % 10 + 1, the same as subtracting 9. Example:
                    // 4111111111111111 sums to 8 + 14 + 8 = 30, which ends in 0, so it counts as a
                    // card.
                    if (alternate) {
                        n *= 2;
                        if (n > 9) {
                            n = (n % 10) + 1;
                        }
                    }
                    sum += n;
                    alternate = !alternate;
                } else {
                    digitsOnly = false;
                    break;
                }
            }
            isPotentialCard = digitsOnly && (sum % 10 == 0);
        }
        if (isPotentialCard) return true;

        // Проверяем имя, почтовый адрес и телефон
        boolean isPersonalData = (textView.getInputType() == android.text.InputType.TYPE_TEXT_VARIATION_PERSON_NAME) ||
            (textVariation == android.text.InputType.TYPE_TEXT_VARIATION_PERSON_NAME) ||
            (textVariation == android.text.InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS) ||
            (textView.getInputType() == android.text.InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS) ||
            (textView.getInputType() == android.text.InputType.TYPE_CLASS_PHONE);
        if (isPersonalData) return true;

        // Проверяем email
        if (textView.getInputType() == android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) return true;
        if (textVariation == android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) return true;
        
        String emailText = textView.getText().toString();
        // Any field whose whole text matches Patterns.EMAIL_ADDRESS is treated as sensitive
        // regardless of its input type.
        if (emailText != null && emailText.length() != 0) {
            java.util.regex.Pattern pattern = android.util.Patterns.EMAIL_ADDRESS;
            return pattern.matcher(emailText).matches();
        }
        return false;
    }

    // Индекс сегмента, содержащего позицию (двоичный поиск по таблице смещений)
    public static final int findSegment(SegmentedByteString byteString, int pos) {
        Intrinsics.checkNotNullParameter(byteString, "<this>");
        // Only the first getSegments().length entries of the directory are searched; they hold
        // cumulative segment end offsets.
        int[] directory = byteString.getDirectory$okio();
        // Searching for pos + 1 gives the first segment whose end is past pos. Example: ends [3,
        // 7]: pos 2 gives key 3, found at 0; pos 3 gives key 4, not found, insertion point 1.
        int key = pos + 1;
        int low = 0;
        int size = byteString.getSegments$okio().length;
        Intrinsics.checkNotNullParameter(directory, "<this>");
        int high = size - 1;
        int index;
        while (true) {
            if (low > high) {
                index = -low - 1;
                break;
            }
            int mid = low + high >>> 1;
            int value = directory[mid];
            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                index = mid;
                break;
            }
        }
        // A miss encoded as -low - 1 is turned back into low, the insertion point.
        return index < 0 ? ~index : index;
    }

    @Override
    public Object zza_2() {
        s1_2 flags = t1_2.b;
        // Reads t1_2.b before the value is fetched; the returned object comes from ma.b.zza().r().
        return ma.b.zza().r();
    }

    public static final boolean isOneOrTwo(int mode) {
        return mode == 1 || mode == 2;
    }

    // Передаёт результат задачи в продолжение, при необходимости с восстановлением контекста потока
    public static final void resumeWithResult(DispatchedTask task, Continuation delegate, boolean undispatched) {
        // The task's state is taken once and turned into a failure Result when it holds an
        // exception, or into the successful value otherwise.
        Object state = task.takeState$kotlinx_coroutines_core();
        Throwable exception = task.getExceptionalResult$kotlinx_coroutines_core(state);
        Object result;
        if (exception != null) {
            result = ResultKt.createFailure(exception);
        } else {
            result = task.getSuccessfulResult$kotlinx_coroutines_core(state);
        }
        if (undispatched) {
            // In the undispatched case the delegate must be a DispatchedContinuation, or the cast
            // fails.
            DispatchedContinuation dispatched = (DispatchedContinuation) delegate;
            Continuation continuation = dispatched.continuation;
            Object countOrElement = dispatched.countOrElement;
            CoroutineContext context = continuation.getContext();
            // The continuation's thread-context elements are installed before resuming and
            // restored in the finally block, unless the undispatched completion reports that it
            // will handle the restore itself.
            Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
            UndispatchedCoroutine completion;
            if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                completion = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
            } else {
                completion = null;
            }
            try {
                dispatched.continuation.resumeWith(result);
            } finally {
                if (completion == null || completion.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }
            }
        } else {
            delegate.resumeWith(result);
        }
    }

    // Число с фиксированной точкой 2.30
    public static double readFixedPoint230(ByteBuffer buffer) {
        byte[] bytes = new byte[4];
        buffer.get(bytes);
        // Four big-endian bytes form a signed 32-bit int; the masks drop sign extension from the
        // lower three bytes while the first byte keeps the sign. Dividing by 2^30 leaves 30
        // fraction bits, so 0x40000000 reads as 1.0.
        return (bytes[0] << 24 & ~0xffffff | bytes[1] << 16 & 0xff0000 | bytes[2] << 8 & 0xff00 | bytes[3] & 0xff) / 1.073741824E09;
    }

    /**
     * Maps 0 to 4 onto 1 to 5; any other value gives 0.
     */
    public static int toOneBased(int index) {
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            return 0;
                        }
                        return 5;
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    // Число с фиксированной точкой 16.16
    public static double readFixedPoint1616(ByteBuffer buffer) {
        byte[] bytes = new byte[4];
        buffer.get(bytes);
        // The same signed big-endian int is divided by 65536 for 16 fraction bits: bytes 00 01 80
        // 00 give 98304 / 65536 = 1.5.
        return (bytes[0] << 24 & ~0xffffff | bytes[1] << 16 & 0xff0000 | bytes[2] << 8 & 0xff00 | bytes[3] & 0xff) / 65536.0;
    }

    public static long readUInt32(ByteBuffer buffer) {
        long value = buffer.getInt();
        // getInt is signed, so a negative value gets 2^32 added: 0xFFFFFFFF reads as -1 and
        // returns 4294967295.
        return value < 0L ? value + 4294967296L : value;
    }

    public static long readUInt64(ByteBuffer buffer) {
        // The high word is read first, as the value is big-endian. A high word of 2^31 or more
        // turns negative once shifted into a long and throws, so only values below 2^63 are
        // accepted.
        long high = readUInt32(buffer) << 32;
        if (high < 0L) {
            throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        }
        return readUInt32(buffer) + high;
    }
}
