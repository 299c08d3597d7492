/*
 * Calls InputValidator's field check, byte readers and continuation helper on real Robolectric
 * views, okio buffers and kotlinx continuations. The sensitive helper builds an EditText with a
 * given input type and text and asks whether it is sensitive, and bytes packs each value's low
 * eight bits into a ByteBuffer ready for reading. Readers take bytes from the buffer's position
 * onward, so a test can also check where one stops.
 */
package app.support;

import static android.text.InputType.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.nio.ByteBuffer;
import java.util.List;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.DispatchedContinuation;

import okio.Buffer;
import okio.SegmentedByteString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** InputValidator's checks and readers, called on real views, buffers and continuations. */
@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private boolean sensitive(int inputType, String text) {
        EditText field = new EditText(activity);
        field.setInputType(inputType);
        field.setText(text);
        return InputValidator.isSensitiveField(field);
    }

    private static ByteBuffer bytes(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length);
        for (int v : values) buffer.put((byte) v);
        // flip sets the limit to the bytes written and moves the position back to 0, so readers
        // start at the first value.
        buffer.flip();
        return buffer;
    }

    @Test
    public void passwordsAreSensitiveByTransformationOrInputType() {
        // The password variation counts with or without the text class bits.
        assertTrue(sensitive(TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, ""));
        assertTrue(sensitive(TYPE_TEXT_VARIATION_PASSWORD, ""));
        TextView label = new TextView(activity);
        label.setTransformationMethod(PasswordTransformationMethod.getInstance());
        assertTrue(InputValidator.isSensitiveField(label));
        EditText password = new EditText(activity);
        password.setInputType(TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD);
        // With the transformation removed the input type alone still marks the field; the label
        // above counts through its transformation alone.
        password.setTransformationMethod(null);
        assertTrue(InputValidator.isSensitiveField(password));
    }

    @Test
    public void cardNumbersNeedTwelveToNineteenLuhnValidDigits() {
        int text = TYPE_CLASS_TEXT;
        // Spaces between groups are allowed but a dash is not; these sixteen digits pass the Luhn
        // sum.
        assertTrue(sensitive(text, "4111 1111 1111 1111"));
        assertFalse(sensitive(text, "4111 1111 1111 1112"));   // checksum off
        assertFalse(sensitive(text, "4111-1111-1111-1111"));   // a non-digit
        assertFalse(sensitive(text, "79927398713"));           // Luhn-valid, 11 digits
    }

    @Test
    public void personalInputTypesAndEmailTextAreSensitive() {
        // Person name, postal address, phone class and email variation count even without the text
        // class bits.
        assertTrue(sensitive(TYPE_TEXT_VARIATION_PERSON_NAME, ""));
        assertTrue(sensitive(TYPE_TEXT_VARIATION_POSTAL_ADDRESS, ""));
        assertTrue(sensitive(TYPE_CLASS_PHONE, ""));
        assertTrue(sensitive(TYPE_TEXT_VARIATION_EMAIL_ADDRESS, ""));
        // as declared in a layout: with the text class and flag bits
        assertTrue(sensitive(TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PERSON_NAME | TYPE_TEXT_FLAG_CAP_WORDS, ""));
        assertTrue(sensitive(TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_POSTAL_ADDRESS, ""));
        assertTrue(sensitive(TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS, ""));
        assertFalse(sensitive(TYPE_CLASS_DATETIME | TYPE_DATETIME_VARIATION_TIME, "")); // same bits, not text
        // Text that is only an email address counts, but the same address inside a sentence does
        // not, so the whole text must match.
        assertTrue(sensitive(TYPE_CLASS_TEXT, "jane.doe@example.com"));
        assertFalse(sensitive(TYPE_CLASS_TEXT, "write to jane.doe@example.com"));
        assertFalse(sensitive(TYPE_CLASS_TEXT, "hello"));
        assertFalse(sensitive(TYPE_CLASS_TEXT, ""));
        // A plain View, which has no text, is not sensitive.
        assertFalse(InputValidator.isSensitiveField(new View(activity)));
    }

    @Test
    public void findSegmentLocatesThePositionInASegmentedByteString() {
        Buffer buffer = new Buffer().write(new byte[20000]);   // segments of 8192, 8192, 3616
        SegmentedByteString snapshot = (SegmentedByteString) buffer.snapshot();
        // Boundary offsets show the cut points: 8191 is the last byte of segment 0, 8192 the first
        // of segment 1, and 16384 = 2*8192 the first of segment 2.
        assertEquals(0, InputValidator.findSegment(snapshot, 0));
        assertEquals(0, InputValidator.findSegment(snapshot, 8191));
        assertEquals(1, InputValidator.findSegment(snapshot, 8192));
        assertEquals(2, InputValidator.findSegment(snapshot, 16384));
        assertEquals(2, InputValidator.findSegment(snapshot, 19999));
    }

    @Test
    public void fixedPointAndUnsignedReaders() {
        // In 2.30 fixed point, 0x40000000 is 2^30, so 1.0, and 0xC0000000 read as signed is -2^30,
        // so -1.0.
        assertEquals(1.0, InputValidator.readFixedPoint230(bytes(0x40, 0, 0, 0)), 0);
        assertEquals(-1.0, InputValidator.readFixedPoint230(bytes(0xC0, 0, 0, 0)), 0);
        // In 16.16, 0x00018000 is 65536+32768, so 1.5; 0xFFFF0000 read as signed is -65536, so
        // -1.0; and 0x00FF00FF is 255 whole plus 255/65536.
        assertEquals(1.5, InputValidator.readFixedPoint1616(bytes(0, 1, 0x80, 0)), 0);
        assertEquals(-1.0, InputValidator.readFixedPoint1616(bytes(0xFF, 0xFF, 0, 0)), 0);
        assertEquals(255 + 255 / 65536.0, InputValidator.readFixedPoint1616(bytes(0, 0xFF, 0, 0xFF)), 0);
        // The unsigned readers widen to long, so four 0xFF bytes give 4294967295 rather than -1,
        // and 0x0000000100000002 gives 2^32+2.
        assertEquals(4294967295L, InputValidator.readUInt32(bytes(0xFF, 0xFF, 0xFF, 0xFF)));
        assertEquals(0x1_0000_0002L, InputValidator.readUInt64(bytes(0, 0, 0, 1, 0, 0, 0, 2)));
    }

    @Test
    public void readUInt64RejectsTheTopBitAfterFourBytes() {
        ByteBuffer buffer = bytes(0x80, 0, 0, 0, 0, 0, 0, 1);
        // The first four bytes form the high half; 0x80 there would set bit 63, which no positive
        // long holds, so the reader throws after reading only those four and leaves the position
        // at 4.
        RuntimeException e = assertThrows(RuntimeException.class, () -> InputValidator.readUInt64(buffer));
        assertTrue(e.getMessage().contains("UInt64"));
        assertEquals(4, buffer.position());
    }

    @Test
    public void smallMappings() {
        // toOneBased maps 0..4 to 1..5 and anything else to 0; isOneOrTwo is true for 1 and 2 and
        // false for 0 and 4.
        for (int i = 0; i <= 4; i++) assertEquals(i + 1, InputValidator.toOneBased(i));
        assertEquals(0, InputValidator.toOneBased(5));
        assertEquals(0, InputValidator.toOneBased(-1));
        assertFalse(InputValidator.isOneOrTwo(0));
        assertTrue(InputValidator.isOneOrTwo(1));
        assertTrue(InputValidator.isOneOrTwo(2));
        assertFalse(InputValidator.isOneOrTwo(4));
    }

    @Test
    public void resumeWithResultHandsATasksResultOrExceptionToTheContinuation() {
        CancellableContinuationImpl<Object> done = new CancellableContinuationImpl<>(new Caller(), 1);
        // This continuation already holds a completed result, and resumeWithResult passes its
        // value on to the given continuation.
        done.resumeWith("size");
        Caller caller = new Caller();
        InputValidator.resumeWithResult(done, caller, false);
        assertEquals(List.of("size"), caller.results);

        // Undispatched: through a dispatched continuation, straight into the one it wraps.
        CancellableContinuationImpl<Object> failed = new CancellableContinuationImpl<>(new Caller(), 1);
        failed.resumeWith(ResultKt.createFailure(new IllegalStateException("no size")));
        Caller inner = new Caller();
        InputValidator.resumeWithResult(failed, new DispatchedContinuation(Dispatchers.getUnconfined(), inner), true);
        // The failure reaches inner once, as a failure result wrapping the same exception, so
        // throwOnFailure rethrows it with its message.
        assertEquals(1, inner.results.size());
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> ResultKt.throwOnFailure(inner.results.get(0)));
        assertEquals("no size", e.getMessage());
    }
}
