/*
 * Holds a shared completion listener for a string-valued task plus two static helpers, one filling
 * a map with four key/value pairs and one naming a status code.
 */
package app.puzzle.ui;

import com.game.puzzlegame.AboutUs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TaskCompletionHandler implements OnCompleteListener<String> {
   public static final TaskCompletionHandler INSTANCE = new TaskCompletionHandler();

   @Override
   public void onComplete(Task<String> task) {
      int state = AboutUs.STATE;
      Intrinsics.checkNotNullParameter(task, "task");
      task.isSuccessful();
   }

   public static void putEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
      // Pairs are put in argument order, so a repeated key keeps the later value, and the int
      // values are boxed to Integer.
      map.put(firstKey, firstValue);
      map.put(secondKey, secondValue);
      map.put(thirdKey, thirdValue);
      map.put(fourthKey, fourthValue);
   }

   public static String statusName(int status) {
      String name;
      if (status != 1) {
         if (status != 2) {
            if (status != 3) {
               // Codes other than 1, 2 and 3 yield the four-letter string "null", not a null
               // reference.
               name = "null";
            } else {
               name = "AUTH_ERROR";
            }
         } else {
            name = "BAD_CONFIG";
         }
      } else {
         name = "OK";
      }

      return name;
   }
}
