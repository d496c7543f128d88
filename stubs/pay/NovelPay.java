package pay;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the novel pay services (VIP, reading and ad-free privileges, book sales, coupons), which can't be had
 * here: there is no billing, so every purchase answers unpaid.
 */
public final class NovelPay {
    private NovelPay() {
    }

    /** Asks to buy a product; answers whether it was paid. */
    public static boolean buy(Context context, String product, String detail) {
        Log.i("NovelPay", "buy " + product + " " + detail + ": unpaid");
        return false;
    }
}
