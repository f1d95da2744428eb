/*
 * Lets the user create a numeric password in two passes on an on-screen keypad. Keypad taps become
 * key events on the setword field. While index is true the first entry is being typed, and the
 * next button appears only when the field holds text. Pressing next saves the first entry, clears
 * the field and switches to confirmation. bt_confirm then compares the two entries and, when they
 * match, stores the MD5Utils.md5Encode hash through SharedPreferencesConfig.SetPassWord and opens
 * MainLockActivity.
 */
package com.melvavio.applock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.applock.utils.MD5Utils;
import com.melvavio.utils.SharedPreferencesConfig;

public class SetPassWordActivity extends Activity implements View.OnClickListener {
    private EditText setword;
    private TextView num_one,num_two,num_three,num_four,num_five,num_six,num_seven,num_eight,num_nine,num_zero,num_del;
    private TextView setword_describe;
    private LImageButton setword_back;
    private LButton bt_confirm,next;
    /**
     * True during the first entry and false once next has moved to the confirmation pass; nothing
     * sets it back to true.
     */
    private boolean index=true;
    private Typeface typeface;
    /**
     * The first entry as typed; only its hash is saved.
     */
    private String password="";
    /**
     * The second entry, compared with password on confirm.
     */
    private String password_confirm="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpassword);
        initView();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.setword_back:
                finish();
                break;
            case R.id.num_one:
                keyPressed(KeyEvent.KEYCODE_1);
                // In the first pass, next is shown only while the field has non-blank text. Every
                // keypad case, including delete, repeats this check, so deleting back to empty
                // hides next again.
                if(index){
                    if(!setword.getText().toString().trim().equals("")){
                        next.setVisibility(View.VISIBLE);
                    }else {
                        next.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.num_two:
                keyPressed(KeyEvent.KEYCODE_2);
                if(index){
                    if(!setword.getText().toString().trim().equals("")){
                        next.setVisibility(View.VISIBLE);
                    }else {
                        next.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.num_three:
                keyPressed(KeyEvent.KEYCODE_3);
                if(index){
                    if(!setword.getText().toString().trim().equals("")){
                        next.setVisibility(View.VISIBLE);
                    }else {
                        next.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.num_four:
                keyPressed(KeyEvent.KEYCODE_4);
                if(index){
                    if(!setword.getText().toString().trim().equals("")){
                        next.setVisibility(View.VISIBLE);
                    }else {
                        next.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.num_five:
                keyPressed(KeyEvent.KEYCODE_5);
                if(index){
                    if(!setword.getText().toString().trim().equals("")){
                        next.setVisibility(View.VISIBLE);
                    }else {
                        next.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.num_six:
                keyPressed(KeyEvent.KEYCODE_6);
                if(index){
                    if(!setword.getText().toString().trim().equals("")){
                        next.setVisibility(View.VISIBLE);
                    }else {
                        next.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.num_seven:
                keyPressed(KeyEvent.KEYCODE_7);
                if(index){
                    if(!setword.getText().toString().trim().equals("")){
                        next.setVisibility(View.VISIBLE);
                    }else {
                        next.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.num_eight:
                keyPressed(KeyEvent.KEYCODE_8);
                if(index){
                    if(!setword.getText().toString().trim().equals("")){
                        next.setVisibility(View.VISIBLE);
                    }else {
                        next.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.num_nine:
                keyPressed(KeyEvent.KEYCODE_9);
                if(index){
                    if(!setword.getText().toString().trim().equals("")){
                        next.setVisibility(View.VISIBLE);
                    }else {
                        next.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.num_zero:
                keyPressed(KeyEvent.KEYCODE_0);
                if(index){
                    if(!setword.getText().toString().trim().equals("")){
                        next.setVisibility(View.VISIBLE);
                    }else {
                        next.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.num_del:
                // Delete removes the character before the cursor; once the last one is gone, the
                // check below hides next.
                keyPressed(KeyEvent.KEYCODE_DEL);
                if(index){
                    if(!setword.getText().toString().trim().equals("")){
                        next.setVisibility(View.VISIBLE);
                    }else {
                        next.setVisibility(View.GONE);
                    }
                }
                break;
            // Ends the first pass: it keeps the typed digits, clears the field for the second
            // entry and swaps next for bt_confirm.
            case R.id.next:
                setword_describe.setText(getResources().getString(R.string.confirmpassw));
                password = setword.getText().toString().trim();
                setword.setText("");
                next.setVisibility(View.GONE);
                bt_confirm.setVisibility(View.VISIBLE);
                index=false;
                break;
            case R.id.bt_confirm:
                password_confirm=setword.getText().toString().trim();
                // If either entry is empty, the pcbe message is shown and nothing changes.
                if(TextUtils.isEmpty(password) || TextUtils.isEmpty(password_confirm)){
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.pcbe),Toast.LENGTH_SHORT).show();
                }else {
                    // On a match only the hash of the password is stored, then the lock list
                    // screen opens and this screen finishes, so back does not return here.
                    if(password.equals(password_confirm)){
                        SharedPreferencesConfig.SetPassWord(getApplicationContext(), MD5Utils.md5Encode(password));
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.psucess),Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getApplicationContext(),MainLockActivity.class));
                        finish();
                    }else{
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.pdnm),Toast.LENGTH_SHORT).show();
                        setword.setText("");
                    }
                }
                break;
        }
    }
    private void initView(){
        // Loaded once from assets and applied to all eleven keypad keys: ten digits plus delete.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        setword_back= (LImageButton)this.findViewById(R.id.setword_back);
        setword_back.setOnClickListener(this);
        setword_describe= (TextView)this.findViewById(R.id.setword_describe);
        next= (LButton)this.findViewById(R.id.next);
        next.setOnClickListener(this);
        bt_confirm= (LButton)this.findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(this);
        setword= (EditText)this.findViewById(R.id.setword);
        num_one=(TextView)this.findViewById(R.id.num_one);num_one.setOnClickListener(this);
        num_one.setTypeface(typeface);
        num_two=(TextView)this.findViewById(R.id.num_two);num_two.setOnClickListener(this);
        num_two.setTypeface(typeface);
        num_three=(TextView)this.findViewById(R.id.num_three);num_three.setOnClickListener(this);
        num_three.setTypeface(typeface);
        num_four=(TextView)this.findViewById(R.id.num_four);num_four.setOnClickListener(this);
        num_four.setTypeface(typeface);
        num_five=(TextView)this.findViewById(R.id.num_five);num_five.setOnClickListener(this);
        num_five.setTypeface(typeface);
        num_six=(TextView)this.findViewById(R.id.num_six);num_six.setOnClickListener(this);
        num_six.setTypeface(typeface);
        num_seven=(TextView)this.findViewById(R.id.num_seven);num_seven.setOnClickListener(this);
        num_seven.setTypeface(typeface);
        num_eight=(TextView)this.findViewById(R.id.num_eight);num_eight.setOnClickListener(this);
        num_eight.setTypeface(typeface);
        num_nine=(TextView)this.findViewById(R.id.num_nine);num_nine.setOnClickListener(this);
        num_nine.setTypeface(typeface);
        num_zero=(TextView)this.findViewById(R.id.num_zero);num_zero.setOnClickListener(this);
        num_zero.setTypeface(typeface);
        num_del=(TextView)this.findViewById(R.id.num_del);num_del.setOnClickListener(this);
        num_del.setTypeface(typeface);
    }
    // Feeds a key press from the on-screen keypad into the password field
    private void keyPressed(int keyCode){
        // Only a key-down is dispatched, which is enough for the EditText to insert a digit or,
        // for KEYCODE_DEL, delete one.
        KeyEvent event=new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        setword.onKeyDown(keyCode, event);
    }
}
