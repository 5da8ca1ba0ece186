/*
 * Toasts an amount just earned, formatted without trailing zeros.
 */
package helper;

import android.content.Context;
import android.widget.Toast;

import java.math.BigDecimal;

/**
 * Shows the diamonds just earned, e.g. "+1.5".
 */
public class IncomeEffectHelper {

    public static void show(Context context, double amount) {
        if (context == null) return;
        // valueOf goes through the double's shortest decimal string, so 1.50 shows +1.5 and 2.0
        // shows +2, and toPlainString avoids scientific notation.
        String text = "+" + BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
