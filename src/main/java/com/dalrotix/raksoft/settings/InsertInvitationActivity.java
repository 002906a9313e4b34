/*
 * Lets the user enter an invitation code and redeem it. A click on the apply button passes the
 * trimmed code to applyInvitationCode, which checks connectivity, shows a shared progress dialog
 * and posts a JSON request through APIManager. The asynchronous answer hides the dialog. Depending
 * on the response code, it then either notifies PjSipService and shows a result dialog, or shows a
 * snackbar. The destroyed flag, set in onDestroy, keeps a late answer from opening a dialog on a
 * closed screen.
 */
package com.dalrotix.raksoft.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalrotix.raksoft.R;
import com.dalrotix.raksoft.engine.SipProfile;
import com.dalrotix.raksoft.main.requestHandler.APIManager;
import com.dalrotix.raksoft.main.requestHandler.InvitationResponse;
import com.dalrotix.raksoft.main.utils.AwesomeDialogue;
import com.dalrotix.raksoft.main.utils.Connectivity;
import com.dalrotix.raksoft.main.utils.JsonParser;
import com.dalrotix.raksoft.main.utils.ZemSettings;
import com.dalrotix.raksoft.service.PjSipService;

import org.json.JSONObject;

public class InsertInvitationActivity extends AppCompatActivity {
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;
    @BindView(R.id.btn_apply)
    Button btnApply;
    Unbinder unbinder;

    /**
     * Created lazily by Progressdialog and shared by showProgressBar, hideProgressBar and
     * onDestroy.
     */
    private ProgressDialog pDialog;
    /**
     * Set once onDestroy runs; showResultDialog checks it because the network answer can arrive
     * after the activity is gone.
     */
    private boolean destroyed;

    /**
     * Builds the dialog only on the first call, so repeated show and hide cycles reuse one
     * instance; it is cancelable, so the user can dismiss it with back while waiting.
     */
    public void Progressdialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please Wait...");

            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
        }
    }
    @OnClick(R.id.btn_apply)
    void btnApplyPressed(){

        // Blank or whitespace-only input is ignored without feedback; for example "  " trims to
        // length 0 and returns here.
        if(etInvitationCode.getText().toString().trim().length()<1){
            return;
        }

        Log.e("invitation code",""+etInvitationCode.getText().toString().trim());
        applyInvitationCode(etInvitationCode.getText().toString().trim());
    }

    void applyInvitationCode(String invitationCode){
        // Returns before the progress dialog appears, so an offline attempt leaves nothing to
        // hide.
        if (!Connectivity.isConnected(InsertInvitationActivity.this)) {
            showSnackbar("Please Check your internet Connection");
            return;
        }

        showProgressBar();
        // Request shape: {"OperationName":"invite","data":{"invite_code":code,"phone":SIP user
        // from ZemSettings}}.
        JSONObject dataobj = new JSONObject();

        try {
            dataobj.put("OperationName","invite");
            JSONObject data = new JSONObject();
            data.put("invite_code",invitationCode);
            data.put("phone",new ZemSettings(this).getSipUser());
            dataobj.put("data",data);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        new APIManager(InsertInvitationActivity.this).postData(dataobj.toString(), new APIManager.ResponseListner() {
            @Override
            public void onFailure(Throwable e) {
                hideProgressBar();
                showSnackbar("Something Went Wrong!.Try Later.");

            }

            @Override
            public void onSuccess(String response) {
                Log.e("response ","=="+response);
                hideProgressBar();
                // With a null response, the progress dialog is hidden and nothing else happens.
                if (response != null) {
                    try {
                        // Parse errors, and a null response code on a parsed object, land in the
                        // catch below and show the generic snackbar.
                        InvitationResponse invitationResponse = JsonParser.getParser().fromJson(response, InvitationResponse.class);
                        // "3": code accepted and coins awarded, "1": invalid code
                        if (invitationResponse != null && invitationResponse.getResponse_code().equals("3")) {
                            // Sends message code 6 to PjSipService.handler before the result
                            // dialog is shown.
                            Message.obtain(PjSipService.handler, 6).sendToTarget();
                            // The amount has its "USD" text removed before conversion, so
                            // "0.05USD" is passed to convertToCoin as "0.05"; the "Enjoy!!" label
                            // makes the dialog's button close this screen.
                            showResultDialog("Congratulations!! Coin Awarded",
                                    "You have been awarded "+SipProfile.getInstance().convertToCoin(invitationResponse.getAmount().replace("USD",""))+ "coins in your main balance."
                            ,"Enjoy!!");

                        }else if (invitationResponse != null && invitationResponse.getResponse_code().equals("1")) {
                            showResultDialog("Oops!! Invalid Code",
                                    invitationResponse.getMessage()
                                    ,"Try Later");

                        }
                        else {
                            showSnackbar("Something Went Wrong!.Try Later.");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbar("Something Went Wrong!.Try Later.");

                    }
                }
            }
        });
    }

    /**
     * Shows a single-button dialog. The button text also selects the action: only "Enjoy!!", used
     * on success, finishes this activity, and any other text leaves the screen open for another
     * attempt.
     * An answer that arrives once the screen is closing or gone shows nothing.
     */
    void showResultDialog(String title,String description,String positiveText){
        if (isFinishing() || destroyed) {
            return;
        }
        AwesomeDialogue dialogue=new AwesomeDialogue(InsertInvitationActivity.this);
        dialogue.setTitleText(title);
        dialogue.setDescription(description);
        dialogue.setPositiveButtonText(positiveText);
        dialogue.show();
        dialogue.showNegativeButton(false);
        dialogue.setOnPositiveButtonListener(new AwesomeDialogue.OnPositiveDialogListener() {
            @Override
            public void onPositiveButtonListener() {
                if(positiveText.equals("Enjoy!!")){
                    InsertInvitationActivity.this.finish();
                }
            }
        });
    }

    /**
     * Needs a view with id root_view in the layout; 2000 is passed as a custom duration in
     * milliseconds.
     */
    void showSnackbar(String msg) {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.root_view), msg,
                2000);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        snackbar.show();
    }

    /**
     * Uses the title and back views placed inside the toolbar layout rather than the action bar's
     * own title; back simply finishes.
     */
    void setupToolbar(){
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        TextView text = (TextView) mToolbar.findViewById(R.id.title);
        text.setText("Enter Invitation Code");
        ImageView imageButton = (ImageView) mToolbar.findViewById(R.id.back);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    /**
     * Calls Progressdialog first, so dismiss never hits a null dialog, even if showProgressBar
     * never ran.
     */
    public void hideProgressBar() {
        Progressdialog();
        pDialog.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_invitation_code);
        ButterKnife.bind(this);
        setupToolbar();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, so any later network callback sees the screen as gone.
        destroyed = true;
        if (pDialog != null) {
            pDialog.dismiss();
        }
        // Binds afresh and unbinds at once; the unbind nulls etInvitationCode and btnApply and
        // detaches the apply button's listener.
        unbinder=ButterKnife.bind(this);
        unbinder.unbind();
    }

    /**
     * Paired with hideProgressBar, which both onFailure and onSuccess call.
     */
    public void showProgressBar() {
        Progressdialog();
        pDialog.show();
    }
}
