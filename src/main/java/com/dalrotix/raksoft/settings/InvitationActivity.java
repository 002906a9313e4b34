/*
 * Shows the user's own invitation code, read from ZemSettings in onCreate, and offers three
 * actions on it. The user can copy it to the clipboard, share it by SMS through a confirmation
 * dialog, or open InsertInvitationActivity to redeem someone else's code. The invitationCode field
 * is the single source for the label, the clipboard and the SMS text.
 */
package com.dalrotix.raksoft.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalrotix.raksoft.R;
import com.dalrotix.raksoft.main.utils.AwesomeDialogue;
import com.dalrotix.raksoft.main.utils.ZemSettings;

public class InvitationActivity extends AppCompatActivity {
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    @BindView(R.id.btn_copy)
    Button btnCopy;
    @BindView(R.id.btn_invite)
    Button btnInvite;
    @BindView(R.id.btn_code_insert)
    Button btnCodeInsert;
    Unbinder unbinder;

    /**
     * Starts empty and is replaced in onCreate; the copy and SMS actions read it at click time.
     */
    String invitationCode="";

    /**
     * The dialog shows only a positive button; pressing it builds the share message with the
     * current code and opens the messaging app.
     */
    void showInviteDialog(String title,String description,String positiveText){
        AwesomeDialogue dialogue=new AwesomeDialogue(this);
        dialogue.setTitleText(title);
        dialogue.setDescription(description);
        dialogue.setPositiveButtonText(positiveText);
        dialogue.show();
        dialogue.showNegativeButton(false);
        dialogue.setOnPositiveButtonListener(new AwesomeDialogue.OnPositiveDialogListener() {
            @Override
            public void onPositiveButtonListener() {

                String message = "Lets make free and cheap international call from Zuniro. \nDownload: "+"https://download.example/app"+"\n Sign up and insert invitation code: "+invitationCode+" into invitation section.";

                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                // An sms: URI with no number opens a compose screen and leaves the recipient for
                // the user to pick; the text goes in the sms_body extra.
                sendIntent.setData(Uri.parse("sms:"));
                sendIntent.putExtra("sms_body", message);
                startActivity(sendIntent);
            }
        });
    }

    void setupToolbar(){
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        TextView text = (TextView)mToolbar.findViewById(R.id.title);
        text.setText("Invite Friends");
        ImageView imageButton = (ImageView)mToolbar.findViewById(R.id.back);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                // Called after finish so the slide animation applies to leaving this screen;
                // onBackPressed does the same for the system back key.
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, since tvInvitationCode is null until then.
        invitationCode=new ZemSettings(this).getInvitationCode();
        tvInvitationCode.setText(invitationCode);
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A new binding is created and immediately unbound, which nulls the four bound views and
        // detaches their click listeners.
        unbinder=ButterKnife.bind(this);
        unbinder.unbind();
    }

    @OnClick(R.id.btn_code_insert)
    void gotoInsertCodeActivity(){
        startActivity(new Intent(InvitationActivity.this,InsertInvitationActivity.class));
        // Finishing here means back from the insert screen does not return to this one.
        InvitationActivity.this.finish();
    }

    @OnClick(R.id.btn_copy)
    void copyCodeToClipBoard(){
        // Below HONEYCOMB only the older text ClipboardManager exists; newer versions take a
        // plain-text ClipData labelled "Copied Text".
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB){
            android.text.ClipboardManager clipboardManager=(android.text.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            clipboardManager.setText(invitationCode);
        }else{
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                    getSystemService(CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", invitationCode);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(InvitationActivity.this, "Copied: " + invitationCode, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn_invite)
    void sendInvite(){

        showInviteDialog("Invite Friends!!!","By inviting your friend each of you will get +5 cents after successful installation.Tell your friend to use your invitation code.","Send Invitation!");
    }
}
