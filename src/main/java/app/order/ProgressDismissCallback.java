package app.order;

/**
 * Error callback that hides the progress indicator if it is still present and showing.
 */
public class ProgressDismissCallback implements q1.q_2.a_2 {
	public final com.kaopiz.kprogresshud.e_2 progress;

	public ProgressDismissCallback(AddressPickerScreen addressPickerScreen, com.kaopiz.kprogresshud.e_2 progress) {
		this.progress = progress;
	}

	public void a(q1.t_2 error) {
		if (progress != null && progress.c())
			progress.b();
	}
}
