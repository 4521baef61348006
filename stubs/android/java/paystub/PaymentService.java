// Stands in for the payment service/SDK that can't be had here: every payment answers unpaid unless a test has called completeNextPaymentForTest().
package paystub;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Payment stand-in. pay() never moves money and never opens a screen; it posts its answer to the
 * main looper. Nothing but completeNextPaymentForTest() (no start option, setting or system
 * property) makes a payment complete, and that only for the next pay() call.
 */
public final class PaymentService {

	public interface Listener {
		/** paid is true only for a completed payment. */
		void onResult(boolean paid);
	}

	private static boolean sNextPaid;

	private PaymentService() {
	}

	/** For tests only: the next pay() call answers paid, later ones unpaid again. */
	public static synchronized void completeNextPaymentForTest() {
		sNextPaid = true;
	}

	public static void pay(Activity activity, String orderNo, String price, final Listener listener) {
		final boolean paid;
		synchronized (PaymentService.class) {
			paid = sNextPaid;
			sNextPaid = false;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onResult(paid);
			}
		});
	}
}
