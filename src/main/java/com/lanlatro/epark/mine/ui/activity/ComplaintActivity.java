/*
 * Collects free-text feedback and submits it through ComplaintPresenter. The submit button is
 * enabled only while the field holds text. Emoji inserted in multi-character chunks are rejected
 * by restoring the previous text. Submitting disables the button until the presenter calls
 * enableSubmit. Leaving by the title-bar back arrow or the back key with any text entered asks for
 * confirmation first.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.mine.contract.ComplaintContract;
import com.lanlatro.epark.mine.model.ComplaintModel;
import com.lanlatro.epark.mine.presenter.ComplaintPresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.DurationFormatter;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.view.PromptDialog;

public class ComplaintActivity extends BasisActivity<ComplaintPresenter> implements View.OnClickListener, ComplaintContract.IView {
    private EditText contentEdit;
    private Button complainButton;

    public static void start(Context toContext) {
        startWithTitle(toContext, "意见反馈");
    }

    public static void startWithTitle(Context toContext, String title) {
        // The class actually launched comes from Subclass.resolve, and the title travels in the
        // "title" extra that initView reads.
        Intent intent = new Intent(toContext, Subclass.resolve(ComplaintActivity.class));
        intent.putExtra("title", title);
        toContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    public void initPresenter() {
        presenter = new ComplaintPresenter(this, this, new ComplaintModel());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        contentEdit = (EditText) findViewById(R.id.edit_complaint);

        String title = getIntent().getStringExtra("title");
        // A missing title extra falls back to the same default that start() passes.
        TitleBarHelper.initTitleBar(title == null ? "意见反馈" : title, this, true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any text, even only spaces, counts as unsaved and brings up the discard
                        // dialog.
                        if (!"".equals(contentEdit.getText().toString())) {
                            showExitDialog();
                        } else {
                            finish();
                        }
                    }
                });
        complainButton = (Button) findViewById(R.id.complain_btn);

        complainButton.setEnabled(false);
        complainButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(new TextWatcher() {

            // Marks the next change as the one caused by this watcher's own restoring setText, so
            // that change is neither checked nor snapshotted.
            boolean ignoreChange;
            private String previousText;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The enabled state follows the raw length, so whitespace-only text enables the
                // button; onClick rejects that case with a toast.
                if (s.length() > 0) {
                    complainButton.setEnabled(true);
                } else {
                    complainButton.setEnabled(false);
                }
                if (!ignoreChange) {
                    // Single typed characters are not checked. A pasted string or an emoji stored
                    // as a two-char surrogate pair arrives with count 2 or more and is scanned.
                    if (count >= 2) {//一次输入多个字符时检查是否含表情
                        CharSequence input = null;
                        try {
                            // The slice is the new text: count chars from start, which is before
                            // the old cursor when composing text or a selection is replaced.
                            input = s.subSequence(start, start + count);
                        } catch (Exception ex) {
                            return;
                        }
                        if (DurationFormatter.containsEmoji(input.toString())) {
                            // The flag is set before setText because setText fires this watcher
                            // again synchronously. That nested pass skips the snapshot in
                            // beforeTextChanged and clears the flag in onTextChanged.
                            ignoreChange = true;
                            contentEdit.setText(previousText);
                            contentEdit.invalidate();
                            // Puts the cursor at the end of the restored text.
                            contentEdit.setSelection(previousText.length());
                            showToast("不支持表情输入");
                        }
                    }
                } else {
                    // Clears the flag on the nested pass caused by the restore, so the next user
                    // edit is checked again.
                    ignoreChange = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!ignoreChange) {
                    // Snapshots the text only for user edits, never for the restoring setText.
                    previousText = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complain_btn:
                // Trimming makes whitespace-only input get the prompt instead of being sent.
                if (contentEdit.getText().toString().trim().isEmpty())
                    showToast("请输入投诉内容");
                else {
                    // Disabled until the presenter calls enableSubmit, so repeated taps cannot
                    // send the same complaint twice.
                    complainButton.setEnabled(false);
                    submitComplaint(contentEdit.getText().toString().trim());
                }
                break;
        }
    }

    private void submitComplaint(String message) {
        // Strips tabs, newlines and carriage returns but keeps spaces; for example "a\nb c"
        // becomes "ab c".
        String content = message.replaceAll("[\\t\\n\\r]", "");
        presenter.submitComplaint(content);
    }

    private void showExitDialog() {
        // Confirm finishes the activity and cancel only closes the dialog.
        final PromptDialog dialog = new PromptDialog(this);
        dialog.show();
        dialog.attachActivity(this);
        dialog.setIcon(R.drawable.doubt);
        Button cancelBtn = (Button) dialog.findViewById(R.id.prompt_cal);
        Button submit = (Button) dialog.findViewById(R.id.prompt_sub);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView text = (TextView) dialog.findViewById(R.id.prompt_text);
        text.setText("是否要放弃此次投诉？");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and returns true, so the default finish never runs and the
        // same rule as the title-bar arrow applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!"".equals(contentEdit.getText().toString())) {
                showExitDialog();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void enableSubmit() {
        // Called back by the presenter to allow another submit after a request.
        complainButton.setEnabled(true);
    }
}
