/*
 * Turns a caller-supplied sentence into tappable text. Each of the three public setters wraps the
 * content in a SpannableStringBuilder, finds the first occurrence of fixed label strings, and
 * attaches a ClickableSpan there that opens WebActivity with "url" and "title" extras. In the
 * first two setters the labels come from string resources through loadString, and the same
 * resource id supplies the page title, so the tapped text and the opened page share a name. Each
 * span sets its own colour and underline in updateDrawState, and LinkMovementMethod is installed
 * so taps reach the spans. Errors while linking are caught and printed, after which the text is
 * still set and the view made visible.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.ui.web.WebActivity;

import app.util.AndroidUtils;

import app.settings.ApiConfig;

public class AgreementTextView extends AppCompatTextView {
    public AgreementTextView(Context context) {
        super(context);
    }

    /**
     * Used for XML inflation; passing 0 as defStyleAttr means no theme attribute supplies default
     * styling.
     */
    public AgreementTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AgreementTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resolves a string resource against this view's Resources, so the result follows the current
     * configuration; an unknown id throws Resources.NotFoundException, which inside the setters
     * lands in their catch block.
     */
    private String loadString(int resId){
        return getResources().getString(resId);
    }

    //设置协议链接的样式
    public void setContentAgreement(String content){
        // Links nine labels (ids U6, K6, Q6, N6, P6, O6, R6, M6, L6) inside content. The builder
        // is created before the try block, so a null content fails here and reaches the caller
        // instead of being printed.
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        // Everything that can fail because of a missing label or resource sits inside this try, so
        // such a failure never prevents the text from being set below.
        try {
            // Each span is an anonymous ClickableSpan holding this view. onClick reads
            // getContext() at tap time, and updateDrawState restyles the link whenever the text is
            // drawn.
            ClickableSpan clickYh = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The page opens only when AndroidUtils.isFastClick() returns false; a true
                    // result drops the tap with no other effect.
                    if (!AndroidUtils.isFastClick()) {
                        // WebActivity receives the target address under "url" and a heading under
                        // "title"; the heading reuses U6, the same resource the label is searched
                        // for with.
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("url", ApiConfig.USER_AGREEMENT_URL);
                        intent.putExtra("title", getResourceText(AgreementTextView.this, R.string.U6));
                        getContext().startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    // super must run first: it applies the default link colour and underline to
                    // ds, which the next two lines then override. In the opposite order the
                    // defaults would win.
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };

            // Same shape as the first span, but points at ApiConfig.PRIVACY_POLICY_URL and is
            // titled with K6.
            ClickableSpan clickYs = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("url", ApiConfig.PRIVACY_POLICY_URL);
                        intent.putExtra("title", getResourceText(AgreementTextView.this, R.string.K6));
                        getContext().startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };

            // From here on each span targets a fixed literal address and also puts "builderPar" =
            // false, an extra the two ApiConfig-backed spans above do not set.
            ClickableSpan clickQq = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("builderPar", false);
                        intent.putExtra("url", "https://privacy.qq.com");
                        intent.putExtra("title", getResourceText(AgreementTextView.this, R.string.Q6));
                        getContext().startActivity(intent);
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };

            ClickableSpan clickAli = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("builderPar", false);
                        intent.putExtra("url", "https://terms.aliyun.com/legal-agreement/terms/suit_bu1_ali_cloud/suit_bu1_ali_cloud202112211045_86198.html");
                        intent.putExtra("title", getResourceText(AgreementTextView.this, R.string.N6));
                        getContext().startActivity(intent);
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };

            // The P6 span and the O6 span below are the two that setPrivacyAgreement does not
            // create; the other spans there match the ones here.
            ClickableSpan clickUmeng = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("builderPar", false);
                        intent.putExtra("url", "https://www.umeng.com/page/policy");
                        intent.putExtra("title", getResourceText(AgreementTextView.this, R.string.P6));
                        getContext().startActivity(intent);
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };

            ClickableSpan clickWan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("builderPar", false);
                        intent.putExtra("url", "https://yueying-docs.effirst.com/privacy.html");
                        intent.putExtra("title", getResourceText(AgreementTextView.this, R.string.O6));
                        getContext().startActivity(intent);
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };

            ClickableSpan clickDui = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("builderPar", false);
                        intent.putExtra("url", "https://wap.cmpassport.com/resources/html/contract.html");
                        intent.putExtra("title", getResourceText(AgreementTextView.this, R.string.R6));
                        getContext().startActivity(intent);
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };

            ClickableSpan clickLian = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("builderPar", false);
                        intent.putExtra("url", "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html");
                        intent.putExtra("title", getResourceText(AgreementTextView.this, R.string.M6));
                        getContext().startActivity(intent);
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };

            ClickableSpan clickDian= new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("builderPar", false);
                        intent.putExtra("url", "https://e.189.cn/sdk/agreement/detail.do?appKey=E_189&hidetop=true&returnUrl=");
                        intent.putExtra("title", getResourceText(AgreementTextView.this, R.string.L6));
                        getContext().startActivity(intent);
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };

            // Labels are loaded from the same ids used for titles, so editing one resource changes
            // both the searched text and the page heading. The text in content must match the
            // resource exactly, including any brackets, for a link to appear.
            String xieyi_yh = loadString(R.string.U6);
            String xieyi_ys = loadString(R.string.K6);
            String xieyi_qq = loadString(R.string.Q6);
            String xieyi_ali= loadString(R.string.N6);
            String xieyi_umeng= loadString(R.string.P6);
            String xieyi_wan= loadString(R.string.O6);
            String xieyi_dui= loadString(R.string.R6);
            String xieyi_lian= loadString(R.string.M6);
            String xieyi_dian= loadString(R.string.L6);

            // indexOf finds only the first occurrence, so a label written twice is linked once,
            // and a label that is absent yields -1.
            int yhIndex = content.indexOf(xieyi_yh);
            int ysIndex = content.indexOf(xieyi_ys);
            int qqIndex = content.indexOf(xieyi_qq);
            int aliIndex = content.indexOf(xieyi_ali);
            int umengIndex = content.indexOf(xieyi_umeng);
            int wanIndex = content.indexOf(xieyi_wan);
            int duiIndex = content.indexOf(xieyi_dui);
            int lianIndex = content.indexOf(xieyi_lian);
            int dianIndex = content.indexOf(xieyi_dian);

            // Span ends are start plus label length, with the end exclusive: a 6-char label found
            // at 10 covers chars 10 to 15 (end 16). SPAN_EXCLUSIVE_EXCLUSIVE keeps text later
            // inserted at either edge out of the link. With an index of -1 the builder throws
            // IndexOutOfBoundsException, the catch takes over, and the spans after that one stay
            // unset.
            spannable.setSpan(clickYh, yhIndex, yhIndex+xieyi_yh.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickYs, ysIndex, ysIndex+xieyi_ys.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickQq, qqIndex, qqIndex+xieyi_qq.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickAli, aliIndex, aliIndex+xieyi_ali.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickUmeng, umengIndex, umengIndex+xieyi_umeng.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickWan, wanIndex, wanIndex+xieyi_wan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickDui, duiIndex, duiIndex+xieyi_dui.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickLian, lianIndex, lianIndex+xieyi_lian.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickDian, dianIndex, dianIndex+xieyi_dian.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod routes touches to ClickableSpans; without it the links are still
            // coloured but taps do nothing. Because it comes after the setSpan calls, it is
            // skipped when any of them throws, unless an earlier call already installed it on this
            // view.
            this.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            // Failures are only printed; the caller gets no signal that some links were not
            // attached.
            e.printStackTrace();
        }
        // Runs even after a caught exception, so content is shown whether or not linking
        // succeeded, possibly with fewer links than labels.
        super.setText(spannable);
        // Forces the view visible, overriding any GONE or INVISIBLE state set in layout or by the
        // caller.
        super.setVisibility(View.VISIBLE);
    }

    /**
     * Static bridge the spans' onClick uses to fetch titles. It reads the given view's resources
     * at tap time, not when the span was built.
     */
    public static String getResourceText(AgreementTextView view, int resId){
        return view.loadString(resId);
    }

    //设置隐私协议链接的样式
    public void setPrivacyAgreement(String content){
        // Same procedure as setContentAgreement, but with seven labels: U6, K6, Q6, N6, R6, M6 and
        // L6. P6 and O6 are neither searched for nor linked, so they stay plain text if present.
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        try {
            // The U6 and K6 spans open ApiConfig addresses without "builderPar"; the rest carry
            // literal addresses with "builderPar" set to false, exactly as in setContentAgreement.
            ClickableSpan clickYh = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("url", ApiConfig.USER_AGREEMENT_URL);
                        intent.putExtra("title", getResourceText(AgreementTextView.this, R.string.U6));
                        getContext().startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };

            ClickableSpan clickYs = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("url", ApiConfig.PRIVACY_POLICY_URL);
                        intent.putExtra("title", getResourceText(AgreementTextView.this, R.string.K6));
                        getContext().startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };

            ClickableSpan clickQq = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("builderPar", false);
                        intent.putExtra("url", "https://privacy.qq.com");
                        intent.putExtra("title", getResourceText(AgreementTextView.this, R.string.Q6));
                        getContext().startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };

            ClickableSpan clickAli = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("builderPar", false);
                        intent.putExtra("url", "https://terms.aliyun.com/legal-agreement/terms/suit_bu1_ali_cloud/suit_bu1_ali_cloud202112211045_86198.html");
                        intent.putExtra("title", getResourceText(AgreementTextView.this, R.string.N6));
                        getContext().startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };

            ClickableSpan clickDui = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("builderPar", false);
                        intent.putExtra("url", "https://wap.cmpassport.com/resources/html/contract.html");
                        intent.putExtra("title", getResourceText(AgreementTextView.this, R.string.R6));
                        getContext().startActivity(intent);
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };

            ClickableSpan clickLian = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("builderPar", false);
                        intent.putExtra("url", "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html");
                        intent.putExtra("title", getResourceText(AgreementTextView.this, R.string.M6));
                        getContext().startActivity(intent);
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };
            ClickableSpan clickDian= new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("builderPar", false);
                        intent.putExtra("url", "https://e.189.cn/sdk/agreement/detail.do?appKey=E_189&hidetop=true&returnUrl=");
                        intent.putExtra("title", getResourceText(AgreementTextView.this, R.string.L6));
                        getContext().startActivity(intent);
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };

            // Only these seven ids are required in content; a missing one ends linking at its
            // setSpan call, as in setContentAgreement.
            String xieyi_yh = loadString(R.string.U6);
            String xieyi_ys = loadString(R.string.K6);
            String xieyi_qq = loadString(R.string.Q6);
            String xieyi_ali= loadString(R.string.N6);
            String xieyi_dui= loadString(R.string.R6);
            String xieyi_lian= loadString(R.string.M6);
            String xieyi_dian= loadString(R.string.L6);

            int yhIndex = content.indexOf(xieyi_yh);
            int ysIndex = content.indexOf(xieyi_ys);
            int qqIndex = content.indexOf(xieyi_qq);
            int aliIndex = content.indexOf(xieyi_ali);
            int duiIndex = content.indexOf(xieyi_dui);
            int lianIndex = content.indexOf(xieyi_lian);
            int dianIndex = content.indexOf(xieyi_dian);

            // The order of these calls decides which links survive a failure: spans set before the
            // first -1 index remain attached.
            spannable.setSpan(clickYh, yhIndex, yhIndex+xieyi_yh.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickYs, ysIndex, ysIndex+xieyi_ys.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickQq, qqIndex, qqIndex+xieyi_qq.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickAli, aliIndex, aliIndex+xieyi_ali.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickDui, duiIndex, duiIndex+xieyi_dui.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickLian, lianIndex, lianIndex+xieyi_lian.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickDian, dianIndex, dianIndex+xieyi_dian.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Reached only if all seven spans attached without error; otherwise the view keeps
            // whatever movement method an earlier call left.
            this.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As in setContentAgreement, the text and visibility are applied regardless of how linking
        // went.
        super.setText(spannable);
        super.setVisibility(View.VISIBLE);
    }

    //设置注销须知协议的样式
    public void setLogoutAgreement(String content){
        // Links a single hard-coded label rather than a resource string, and opens
        // ApiConfig.LOGOUT_NOTICE_URL.
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        try {
            ClickableSpan clickAgreement = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("url", ApiConfig.LOGOUT_NOTICE_URL);
                        // "showTitle" is false and "title" is a literal rather than a resource,
                        // unlike every other span in this class; no "builderPar" extra is set.
                        intent.putExtra("showTitle", false);
                        intent.putExtra("title", "注销须知");
                        getContext().startActivity(intent);
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {//改变文字颜色
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    ds.setUnderlineText(false);/**取消超链接下划线**/
                }
            };
            // The label includes its bracket characters, so content must contain them too for the
            // link to be found.
            String xieyi_agreement = "《注销须知》";
            int agreementIndex = content.indexOf(xieyi_agreement);
            // The span length is the literal 6, matching the six characters of the label including
            // both brackets: found at 4, the link covers 4 to 9 (end 10). If the label text
            // changes, this number must change with it. A missing label gives -1, and setSpan
            // throws before the movement method is set.
            spannable.setSpan(clickAgreement, agreementIndex, agreementIndex+6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The text is set and the view shown whether or not the span attached.
        super.setText(spannable);
        super.setVisibility(View.VISIBLE);
    }

}
