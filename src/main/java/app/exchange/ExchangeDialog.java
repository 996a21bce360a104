/*
 * Shows a dialog in which the user types a code, which is sent to ExchangePresenter as an exchange
 * code or as an invite code depending on exchangeType. showForType sets the mode, shows the dialog
 * and resets its views, and the confirm button checks the input length before calling the
 * presenter. The presenter answers through showResult or showInviteResult, which switch between
 * the loading and result panels and close the dialog. Because dismiss also calls onDestroy, each
 * shown instance is torn down when it closes.
 */
package app.exchange;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

import app.base.BaseDialog;

public class ExchangeDialog extends BaseDialog<ExchangePresenter> implements ExchangeContract.ExchangeView, View.OnClickListener {

    /**
     * Chooses the presenter call made by the confirm button: 0 sends an exchange code, and any
     * other value sends an invite code.
     */
    public int exchangeType = 0;/*0默认兑换码 1 邀请码*/
    public View loadingView;
    public RefreshView titleView;
    public MyEditText inputView;
    public RefreshView errorView;
    public View resultView;
    public RefreshView messageView;
    public RefreshView confirmView;

    public ExchangeDialog(@NonNull BaseActivity context) {
        super(context, R.style.y);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k0);
        Window window = getWindow();
        // Makes the window fill the screen width, wrap its content height and sit centered.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // Back presses and outside touches cannot close the dialog, so it closes only through
        // dismiss, which the close button or a result handler reaches.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        titleView = findViewById(R.id.Vm);
        loadingView = findViewById(R.id.s3);
        inputView = findViewById(R.id.j5);
        errorView = findViewById(R.id.bk);
        resultView = findViewById(R.id.ah);
        messageView = findViewById(R.id.bh);
        confirmView = findViewById(R.id.dh);
        // Both click targets go to onClick, which tells them apart by view id.
        findViewById(R.id.ej).setOnClickListener(this);
        findViewById(R.id.Cj).setOnClickListener(this);

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides a visible validation error; INVISIBLE keeps the view's layout
                // space, so the dialog does not shift while the user types.
                if (errorView.getVisibility() == View.VISIBLE) {
                    errorView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void createPresenter() {
        // The presenter keeps this dialog as its view, so its HTTP callbacks drive the panels set
        // up in onCreate.
        presenter = new ExchangePresenter();
        presenter.attachView(this);
    }

    @Override
    public void showResult(boolean show, int type, String message) {
        // ExchangePresenter passes show as true only for the "10001" error, and this branch brings
        // back the loading panel with the error text visible.
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            // The type picks the message: 1 formats R.string.i2 and hides the confirm button, 0
            // sizes a span, and 2 shows the text as received. Each case closes the dialog after
            // 2000 ms, and ExchangePresenter only sends 2 on this path.
            if (type == 1) {
                loadingView.setVisibility(View.GONE);
                resultView.setVisibility(View.VISIBLE);
                confirmView.setVisibility(View.GONE);
                messageView.setSpannableText(String.format(getString(R.string.i2), message));
                // The delayed dismiss is posted on resultView, so the dialog closes two seconds
                // after the result appears with no confirm press needed.
                resultView.postDelayed(this::dismiss, 2000L);
            } else if (type == 0) {
                // The span range starts at index 2 and runs message.length() characters, so for
                // message "ABC" it covers indexes 2 to 5 of the formatted R.string.k2 text.
                messageView.setSizeSpan(2, message.length() + 2, getDimension(R.dimen.o0), String.format(getString(R.string.k2), message));
                loadingView.setVisibility(View.GONE);
                resultView.setVisibility(View.VISIBLE);
                confirmView.setVisibility(View.VISIBLE);
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                resultView.postDelayed(this::dismiss, 2000L);
            } else if (type == 2) {
                messageView.setSpannableText(message);
                loadingView.setVisibility(View.GONE);
                resultView.setVisibility(View.VISIBLE);
                confirmView.setVisibility(View.VISIBLE);
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                resultView.postDelayed(this::dismiss, 2000L);
            }
        }
    }

    @Override
    public void showInviteResult(boolean show, int type, String message) {
        // Shares the loading-and-error branch with showResult; the presenter uses it for the
        // "10001" invite error.
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            // On success the dialog closes first and the outcome appears as a toast built from
            // R.string.g2, so type is ignored here.
            dismiss();
            showToastMessage(String.format(getString(R.string.g2), message));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ej) {
            dismiss();
        } else if (id == R.id.Cj) {
            String input = inputView.getTextString();
            // Null, empty or short input only shows the error and sends nothing; for example,
            // "abcd" stops here while "abcde" goes to the presenter.
            if (TextUtils.isEmpty(input) || input.length() < 5) {
                errorView.setVisibility(View.VISIBLE);
            } else {
                if (exchangeType == 0) {
                    /*兑换码*/
                    presenter.getExchange(input);
                } else {
                    presenter.getExchangeInvite(input);
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // Because dismiss is overridden, onDestroy also runs for the delayed dismissals posted in
        // showResult.
        super.dismiss();
        onDestroy();
    }

    /*0默认兑换码 1 邀请码*/
    public void showForType(int type) {
        // show comes before the view resets because Dialog.show runs onCreate on first display,
        // which binds the fields; resetting first would hit null views.
        exchangeType = type;
        show();
        errorView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
        // Loading visible with the result hidden is the input state, and any nonzero type falls to
        // the invite title, hint and error strings.
        if (exchangeType == 0) {
            titleView.setSpannableText(getString(R.string.l2));
            inputView.setHint(getString(R.string.e2));
            errorView.setSpannableText(getString(R.string.c2));
        } else {
            titleView.setSpannableText(getString(R.string.m2));
            inputView.setHint(getString(R.string.f2));
            errorView.setSpannableText(getString(R.string.d2));
        }
    }

}
