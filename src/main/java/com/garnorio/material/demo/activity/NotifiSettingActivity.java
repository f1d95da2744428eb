/*
 * Builds a notification settings screen of check boxes and tappable rows, where each box is saved
 * as an int flag (0 when on, 1 when off) in its own SharedPreferences file or through
 * SharedPreferencesConfig. onCreate builds the four choice popups, binds the screen views and box
 * listeners in initView, restores the stored states and summary texts, and then applies a light
 * font in initZT. Tapping a row opens its popup, and tapping a choice inside a popup reaches the
 * same onClick, which stores the value, rewrites the row summary, highlights the chosen label and
 * closes the popup. Each box's listener greys out and disables the rows that depend on it.
 */
package com.garnorio.material.demo.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LImageButton;
import com.melvavio.utils.SharedPreferencesConfig;

/**
 * Serves as the click listener for the header back button, five setting rows and sixteen popup
 * choices, so onClick dispatches every tap by view id.
 */
public class NotifiSettingActivity extends  BaseActivity implements View.OnClickListener{

	private RelativeLayout goshezhi,dianliang,memshezhi,timeshezhi,sizeshezhi;
	private LImageButton header_back;
	/**
	 * Four preference files hold the flags of the power_check, traffic_check, ns_battery and
	 * ns_phoneboost boxes, in that order; a flag is 0 when its box is on and 1 when it is off.
	 */
	private SharedPreferences userInfo,userInfo_liuliang,userInfo_cunchu, userInfo_neicun;
	/**
	 * popw holds the interval choices, popwsize the value saved through SetS, popwsizetwo the
	 * value saved through SetMem, and popwyd the value saved through SetRemaining; each is built
	 * once in onCreate and reused on every tap.
	 */
	private PopupWindow popw,popwsize,popwsizetwo,popwyd;
	private TextView gotoSZ,timexuanze,sizexuanze,memxuanze,dianliangxuanze,dianliangbt;
	private RadioButton rbtime1,rbtime3,rbtime7,rbtime15;
	private RadioButton rbsize1,rbsize2,rbsize3,rbsize4;
	private RadioButton mem_rb60,mem_rb70,mem_rb80,mem_rb90;
	private RadioButton radioButton10,radioButton20,radioButton30,radioButton40;
	private Typeface typeface;
	
	/**
	 * Labels inside the popups; onClick paints the chosen one #2A66FF and the other three #7B7B7B.
	 */
	private TextView everyday,everyday3,everyday7,everyday15;
	private TextView size50,size100,size300,size500;
	private TextView mem60,mem70,mem80,mem90;
	private TextView r10,r20,r30,r40;
	
	/**
	 * Screen labels that only receive the typeface; initZT looks up bc, pr, tr, an and remi
	 * itself, and initView looks up the rest.
	 */
	private TextView bc,pr,tr,an,mem,remi,fre,size;
	
	private CheckBox auto_check,power_check,traffic_check,boostcharge_check,ns_phoneboost,ns_battery;
	/**
	 * The restore block must run after initView so that the listeners already exist; restoring an
	 * off state then fires them and greys out the dependent rows.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nofiseeting);		
		userInfo_liuliang = getSharedPreferences("showbar_liuliang", MODE_PRIVATE);  
		userInfo = getSharedPreferences("showbar_battery", MODE_PRIVATE);  
		
		// The popups are built before any row can be tapped, so the choice buttons and labels that
		// onClick recolors already exist.
		PopWindowTime();
		PopWindowSize();
		PopWindowMemorySize();
		PopWindowRemaining();
		
		// Both files must be open before the restore below, because setChecked on ns_battery or
		// ns_phoneboost can fire listeners that write to them.
		userInfo_cunchu= getSharedPreferences("showbar_cunchu", MODE_PRIVATE);  
		userInfo_neicun= getSharedPreferences("showbar_neicun", MODE_PRIVATE);  
		initView();
		// restore the stored choices; the layout shows every box checked and every row enabled
		ns_battery.setChecked(userInfo_cunchu.getInt("show_cunchu", 0) == 0);
		// A missing key reads as 0, so on a first launch every box is on; a stored 1 gives
		// setChecked(false), which fires the listener, writes 1 back and disables the row.
		ns_phoneboost.setChecked(userInfo_neicun.getInt("show_neicun", 0) == 0);
		traffic_check.setChecked(userInfo_liuliang.getInt("show_liuliang", 0) == 0);
		power_check.setChecked(userInfo.getInt("show_battery", 0) == 0);
		// GetCharge follows the same convention that boostcharge_check's listener writes, with 0
		// meaning on.
		boostcharge_check.setChecked(SharedPreferencesConfig.GetCharge(getApplicationContext()) == 0);
		// Example: a stored 3 gives "Every 3 days"; only 1 gets the wording "Every day".
		int days = SharedPreferencesConfig.GetT(getApplicationContext());
		timexuanze.setText(days == 1 ? "Every day" : "Every " + days + " days");
		// Summaries are rebuilt from the stored numbers, so a stored 70 shows "Over 70%", the same
		// text onClick sets when 70 is picked.
		sizexuanze.setText("Over " + SharedPreferencesConfig.GetS(getApplicationContext()) + "%");
		memxuanze.setText("Over " + SharedPreferencesConfig.GetMem(getApplicationContext()) + "%");
		dianliangxuanze.setText("Remaining " + SharedPreferencesConfig.GetRemaining(getApplicationContext()) + "%");
		
		// Loaded before initZT, which hands it to every label; calling initZT earlier would pass a
		// null typeface field.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		// Must follow initView, because initZT uses labels such as fre, size, mem and dianliangbt
		// that only initView looks up.
		initZT();
	}
	
	/**
	 * Applies the Roboto Light typeface to the row titles and summaries; it finds bc, pr, an, tr
	 * and remi itself and relies on initView for all the other labels.
	 */
	private void initZT() {
		bc  = (TextView) findViewById(R.id.bc);
		bc.setTypeface(typeface);
		
		dianliangxuanze.setTypeface(typeface);
		dianliangbt.setTypeface(typeface);
		
		pr  = (TextView) findViewById(R.id.pr);
		pr.setTypeface(typeface);
		an  = (TextView) findViewById(R.id.an);
		an.setTypeface(typeface);
		memxuanze.setTypeface(typeface);
		mem.setTypeface(typeface);
		
		tr  = (TextView) findViewById(R.id.tr);
		tr.setTypeface(typeface);
		remi  = (TextView) findViewById(R.id.remi);
		remi.setTypeface(typeface);
	
		fre.setTypeface(typeface);
		timexuanze.setTypeface(typeface);
		
		size.setTypeface(typeface);
		
		sizexuanze.setTypeface(typeface);
		
	}

	/**
	 * Looks up the screen views, routes row taps to onClick and attaches a listener to each box
	 * that toggles its dependent rows and saves its flag. Of the boxes, it restores only
	 * auto_check; onCreate restores the others afterwards.
	 */
	private void initView() {
		dianliang = (RelativeLayout) findViewById(R.id.dianliang);
		dianliang.setOnClickListener(this);
		
		header_back = (LImageButton) findViewById(R.id.header_back);
		header_back.setOnClickListener(this);
		
		sizeshezhi = (RelativeLayout) findViewById(R.id.sizeshezhi);
		sizeshezhi.setOnClickListener(this);
		timeshezhi = (RelativeLayout) findViewById(R.id.timeshezhi);
		timeshezhi.setOnClickListener(this);
		memshezhi = (RelativeLayout) findViewById(R.id.memshezhi);
		memshezhi.setOnClickListener(this);
		
		goshezhi = (RelativeLayout) findViewById(R.id.goshezhi);
		goshezhi.setOnClickListener(this);
		
		
		gotoSZ = (TextView) findViewById(R.id.gotoSZ);
		fre = (TextView) findViewById(R.id.fre);
		timexuanze  = (TextView) findViewById(R.id.timexuanze);
		
		
		ns_battery = (CheckBox) findViewById(R.id.ns_battery);
		size  = (TextView) findViewById(R.id.size);
		sizexuanze  = (TextView) findViewById(R.id.sizexuanze);
		
		
		mem  = (TextView) findViewById(R.id.mem);
		memxuanze  = (TextView) findViewById(R.id.memxuanze);
		
		dianliangbt = (TextView) findViewById(R.id.dianliangbt);
		dianliangxuanze = (TextView) findViewById(R.id.dianliangxuanze);
		
		// The listeners fire only when a box changes; onCreate restores the stored states after
		// this method.
		ns_battery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				ns_battery.setChecked(isChecked);
				// Both sizeshezhi and timeshezhi depend on this box: off makes them unclickable
				// and paints their four labels #EBEBEB, and on gives back the enabled colours.
				if (isChecked) {
					sizeshezhi.setClickable(true);
					timeshezhi.setClickable(true);
					
					fre.setTextColor(Color.parseColor("#de000000"));
					timexuanze.setTextColor(Color.parseColor("#969696"));
					
					size.setTextColor(Color.parseColor("#de000000"));
					sizexuanze.setTextColor(Color.parseColor("#969696"));
				} else {
					sizeshezhi.setClickable(false);
					timeshezhi.setClickable(false);
					fre.setTextColor(Color.parseColor("#EBEBEB"));
					timexuanze.setTextColor(Color.parseColor("#EBEBEB"));
					
					
					size.setTextColor(Color.parseColor("#EBEBEB"));
					sizexuanze.setTextColor(Color.parseColor("#EBEBEB"));
				}
				// commit writes synchronously, so the flag is saved before the listener returns.
				if(isChecked){
					userInfo_cunchu.edit().putInt("show_cunchu", 0).commit();
				} else {
					userInfo_cunchu.edit().putInt("show_cunchu", 1).commit();
				}
			
			}
		});
		ns_phoneboost = (CheckBox) findViewById(R.id.ns_phoneboost);
		ns_phoneboost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				 // Only the memshezhi row and its two labels depend on this box.
				 if (isChecked) {
						memshezhi.setClickable(true);
						mem.setTextColor(Color.parseColor("#de000000"));
						memxuanze.setTextColor(Color.parseColor("#969696"));
				} else {
					memshezhi.setClickable(false);
					mem.setTextColor(Color.parseColor("#EBEBEB"));
					memxuanze.setTextColor(Color.parseColor("#EBEBEB"));
				}
					if (isChecked) {
						userInfo_neicun.edit().putInt("show_neicun", 0).commit();
					} else {
						userInfo_neicun.edit().putInt("show_neicun", 1).commit();
					}
			}
		});
		auto_check = (CheckBox) findViewById(R.id.auto_check);
		auto_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Saved as a boolean through SetZiQiBol, unlike the 0/1 ints the other boxes use.
				SharedPreferencesConfig.SetZiQiBol(getApplicationContext(), isChecked);
			}
		});
	  // The listener is already attached, so applying the stored value may fire it and write the
	  // same value back.
	  if (SharedPreferencesConfig.GetZiQiBol(getApplicationContext())) {
		  auto_check.setChecked(true);
	} else {
		auto_check.setChecked(false);
	}
		traffic_check = (CheckBox) findViewById(R.id.traffic_check);
		traffic_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Controls the goshezhi row and its gotoSZ label, writing 0 when on and 1 when
				// off.
				if (isChecked) {
					goshezhi.setClickable(true);
					gotoSZ.setTextColor(Color.parseColor("#000000"));
					userInfo_liuliang.edit().putInt("show_liuliang", 0).commit();
				}else {
					goshezhi.setClickable(false);
					gotoSZ.setTextColor(Color.parseColor("#EBEBEB"));
					userInfo_liuliang.edit().putInt("show_liuliang", 1).commit();
				}
			}
		});
		
		power_check = (CheckBox) findViewById(R.id.power_check);
		power_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				// Controls the dianliang row, whose popup sets the remaining-battery percentage
				// shown in dianliangxuanze.
				if (isChecked) {
					dianliang.setClickable(true);
					dianliangbt.setTextColor(Color.parseColor("#000000"));
					dianliangxuanze.setTextColor(Color.parseColor("#969696"));
					userInfo.edit().putInt("show_battery", 0).commit();
				}else {
					dianliang.setClickable(false);
					dianliangbt.setTextColor(Color.parseColor("#EBEBEB"));
					dianliangxuanze.setTextColor(Color.parseColor("#EBEBEB"));
					userInfo.edit().putInt("show_battery", 1).commit();
				}
			}
		});
		boostcharge_check = (CheckBox) findViewById(R.id.boostcharge_check);
		boostcharge_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// No row depends on this box; it only saves 0 for on and 1 for off through
				// SetCharge.
				if (isChecked) {
					SharedPreferencesConfig.SetCharge(getApplicationContext(), 0);
				}else {
					SharedPreferencesConfig.SetCharge(getApplicationContext(), 1);
				}
			}
		});
	}

	/**
	 * Row taps show the matching popup; choice taps save the value, update the summary on the
	 * screen and close that popup; any other id falls to default.
	 */
	@Override
	public void onClick(View arg0) {
		// The ids come from the screen layout and the four popup layouts, so they must stay
		// distinct across all five.
		switch (arg0.getId()) {
		case R.id.header_back:	
			finish();
			break;
		case R.id.timeshezhi:
			// Each popup is shown centred in the window that holds the tapped row, with no offset.
			popw.showAtLocation(arg0, Gravity.CENTER, 0, 0);
			break;
		case R.id.sizeshezhi:
			popwsize.showAtLocation(arg0, Gravity.CENTER, 0, 0);
			break;
		
		case R.id.memshezhi:
			popwsizetwo.showAtLocation(arg0, Gravity.CENTER, 0, 0);
			break;
			
		case R.id.dianliang:
			popwyd.showAtLocation(arg0, Gravity.CENTER, 0, 0);
			break;
		
		// The four size cases save 60, 70, 80 and 90 through SetS, and each sets its summary to
		// the same "Over N%" text that onCreate builds from the saved number.
		case R.id.radioButton50:
			SharedPreferencesConfig.SetS(getApplicationContext(), 60);
			sizexuanze.setText("Over 60%");
			size50.setTextColor(Color.parseColor("#2A66FF"));
			size100.setTextColor(Color.parseColor("#7B7B7B"));
			size300.setTextColor(Color.parseColor("#7B7B7B"));
			size500.setTextColor(Color.parseColor("#7B7B7B"));
			popwsize.dismiss();
			break;
		case R.id.radioButto100:
			SharedPreferencesConfig.SetS(getApplicationContext(), 70);
			sizexuanze.setText("Over 70%");
			size50.setTextColor(Color.parseColor("#7B7B7B"));
			size100.setTextColor(Color.parseColor("#2A66FF"));
			size300.setTextColor(Color.parseColor("#7B7B7B"));
			size500.setTextColor(Color.parseColor("#7B7B7B"));
			popwsize.dismiss();
			break;
		case R.id.radioButton300:
			SharedPreferencesConfig.SetS(getApplicationContext(), 80);
			sizexuanze.setText("Over 80%");
			size50.setTextColor(Color.parseColor("#7B7B7B"));
			size100.setTextColor(Color.parseColor("#7B7B7B"));
			size300.setTextColor(Color.parseColor("#2A66FF"));
			size500.setTextColor(Color.parseColor("#7B7B7B"));
			popwsize.dismiss();
			break;
		case R.id.radioButton500:
			SharedPreferencesConfig.SetS(getApplicationContext(), 90);
			sizexuanze.setText("Over 90%");
			
			size50.setTextColor(Color.parseColor("#7B7B7B"));
			size100.setTextColor(Color.parseColor("#7B7B7B"));
			size300.setTextColor(Color.parseColor("#7B7B7B"));
			size500.setTextColor(Color.parseColor("#2A66FF"));
			popwsize.dismiss();
			break;
		// Each memory case saves its percentage, rewrites memxuanze, highlights one label and
		// dismisses popwsizetwo.
		case R.id.mem_rb60:
			SharedPreferencesConfig.SetMem(getApplicationContext(), 60);
			memxuanze.setText("Over 60%");
			mem60.setTextColor(Color.parseColor("#2A66FF"));
			mem70.setTextColor(Color.parseColor("#7B7B7B"));
			mem80.setTextColor(Color.parseColor("#7B7B7B"));
			mem90.setTextColor(Color.parseColor("#7B7B7B"));
			popwsizetwo.dismiss();
			break;
		case R.id.mem_rb70:
			SharedPreferencesConfig.SetMem(getApplicationContext(), 70);
			memxuanze.setText("Over 70%");
			mem60.setTextColor(Color.parseColor("#7B7B7B"));
			mem70.setTextColor(Color.parseColor("#2A66FF"));
			mem80.setTextColor(Color.parseColor("#7B7B7B"));
			mem90.setTextColor(Color.parseColor("#7B7B7B"));
			popwsizetwo.dismiss();
			break;
		case R.id.mem_rb80:
			SharedPreferencesConfig.SetMem(getApplicationContext(), 80);
			memxuanze.setText("Over 80%");
			mem60.setTextColor(Color.parseColor("#7B7B7B"));
			mem70.setTextColor(Color.parseColor("#7B7B7B"));
			mem80.setTextColor(Color.parseColor("#2A66FF"));
			mem90.setTextColor(Color.parseColor("#7B7B7B"));
			popwsizetwo.dismiss();
			break;
		case R.id.mem_rb90:
			SharedPreferencesConfig.SetMem(getApplicationContext(), 90);
			memxuanze.setText("Over 90%");
			mem60.setTextColor(Color.parseColor("#7B7B7B"));
			mem70.setTextColor(Color.parseColor("#7B7B7B"));
			mem80.setTextColor(Color.parseColor("#7B7B7B"));
			mem90.setTextColor(Color.parseColor("#2A66FF"));
			popwsizetwo.dismiss();
			break;
		// Every interval choice also saves System.currentTimeMillis through SetTAT, even when the
		// picked interval equals the one already saved.
		case R.id.radioButton1:
			SharedPreferencesConfig.SetT(getApplicationContext(), 1);
			SharedPreferencesConfig.SetTAT(getApplicationContext(), System.currentTimeMillis());
			timexuanze.setText("Every day");
			everyday.setTextColor(Color.parseColor("#2A66FF"));
			everyday3.setTextColor(Color.parseColor("#7B7B7B"));
			everyday7.setTextColor(Color.parseColor("#7B7B7B"));
			everyday15.setTextColor(Color.parseColor("#7B7B7B"));
			
			popw.dismiss();
			break;
		case R.id.radioButton3:
			SharedPreferencesConfig.SetT(getApplicationContext(), 3);
			SharedPreferencesConfig.SetTAT(getApplicationContext(), System.currentTimeMillis());
			timexuanze.setText("Every 3 days");
			
			everyday.setTextColor(Color.parseColor("#7B7B7B"));
			everyday3.setTextColor(Color.parseColor("#2A66FF"));
			everyday7.setTextColor(Color.parseColor("#7B7B7B"));
			everyday15.setTextColor(Color.parseColor("#7B7B7B"));
			popw.dismiss();
			break;
		case R.id.radioButton7:
			// Saves 5 and shows "Every 5 days", the same text onCreate builds from a saved 5.
			SharedPreferencesConfig.SetT(getApplicationContext(), 5);
			SharedPreferencesConfig.SetTAT(getApplicationContext(), System.currentTimeMillis());
			timexuanze.setText("Every 5 days");
			
			everyday.setTextColor(Color.parseColor("#7B7B7B"));
			everyday3.setTextColor(Color.parseColor("#7B7B7B"));
			everyday7.setTextColor(Color.parseColor("#2A66FF"));
			everyday15.setTextColor(Color.parseColor("#7B7B7B"));
			popw.dismiss();
			break;
		case R.id.radioButton15:
			SharedPreferencesConfig.SetT(getApplicationContext(), 7);
			SharedPreferencesConfig.SetTAT(getApplicationContext(), System.currentTimeMillis());
			timexuanze.setText("Every 7 days");
			
			everyday.setTextColor(Color.parseColor("#7B7B7B"));
			everyday3.setTextColor(Color.parseColor("#7B7B7B"));
			everyday7.setTextColor(Color.parseColor("#7B7B7B"));
			everyday15.setTextColor(Color.parseColor("#2A66FF"));
			popw.dismiss();
			break;
			
		// The remaining-battery cases save 10 to 40 through SetRemaining and use the same
		// "Remaining N%" form that onCreate builds.
		case R.id.radioButton10:
			SharedPreferencesConfig.SetRemaining(getApplicationContext(), 10);
			r10.setTextColor(Color.parseColor("#2A66FF"));
			r20.setTextColor(Color.parseColor("#7B7B7B"));
			r30.setTextColor(Color.parseColor("#7B7B7B"));
			r40.setTextColor(Color.parseColor("#7B7B7B"));
			dianliangxuanze.setText("Remaining 10%");
			popwyd.dismiss();
			break;
		case R.id.radioButton20:
			SharedPreferencesConfig.SetRemaining(getApplicationContext(), 20);
			r10.setTextColor(Color.parseColor("#7B7B7B"));
			r20.setTextColor(Color.parseColor("#2A66FF"));
			r30.setTextColor(Color.parseColor("#7B7B7B"));
			r40.setTextColor(Color.parseColor("#7B7B7B"));
			dianliangxuanze.setText("Remaining 20%");
			popwyd.dismiss();
			break;
		case R.id.radioButton30:
			SharedPreferencesConfig.SetRemaining(getApplicationContext(), 30);
			r10.setTextColor(Color.parseColor("#7B7B7B"));
			r20.setTextColor(Color.parseColor("#7B7B7B"));
			r30.setTextColor(Color.parseColor("#2A66FF"));
			r40.setTextColor(Color.parseColor("#7B7B7B"));
			dianliangxuanze.setText("Remaining 30%");
			popwyd.dismiss();
			break;
		case R.id.radioButton40:
			SharedPreferencesConfig.SetRemaining(getApplicationContext(), 40);
			r10.setTextColor(Color.parseColor("#7B7B7B"));
			r20.setTextColor(Color.parseColor("#7B7B7B"));
			r30.setTextColor(Color.parseColor("#7B7B7B"));
			r40.setTextColor(Color.parseColor("#2A66FF"));
			dianliangxuanze.setText("Remaining 40%");
			popwyd.dismiss();
			break;
		
		// Taps on goshezhi reach this branch and do nothing.
		default:
			break;
		}
	}
	
	/**
	 * Popup for choosing the reminder interval.
	 */
	private void PopWindowTime() {
		// Inflated with a null parent, so the width and height calls below set the popup's size.
		View contentView=LayoutInflater.from(this).inflate(R.layout.item_time, null);
		rbtime1 = (RadioButton) contentView.findViewById(R.id.radioButton1);
		rbtime3 = (RadioButton) contentView.findViewById(R.id.radioButton3);
		rbtime7 = (RadioButton) contentView.findViewById(R.id.radioButton7);
		rbtime15 = (RadioButton) contentView.findViewById(R.id.radioButton15);
		
		rbtime1.setOnClickListener(this);
		rbtime3.setOnClickListener(this);
		rbtime7.setOnClickListener(this);
		rbtime15.setOnClickListener(this);
		
		everyday = (TextView) contentView.findViewById(R.id.everyday);
		 everyday3 = (TextView) contentView.findViewById(R.id.everyday3);
		 everyday7 = (TextView) contentView.findViewById(R.id.everyday7);
		 everyday15 = (TextView) contentView.findViewById(R.id.everyday15);
		
		// Unlike the other three popups, this one uses WRAP_CONTENT for its height.
		popw = new PopupWindow(contentView);
		popw.setWidth(LayoutParams.MATCH_PARENT);
		popw.setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable, so while it is shown the popup takes touch and key events, including the back
		// key.
		popw.setFocusable(true);
		// translucent background so the popup can be dismissed by touching outside
		ColorDrawable dw = new ColorDrawable(0x7DC0C0C0);
		popw.setBackgroundDrawable(dw);
	}
	
	/**
	 * Popup for choosing the storage threshold.
	 */
	private void PopWindowSize() {
		
		// The buttons and labels are kept in fields so that onClick can recolor them and dismiss
		// popwsize.
		View contentView=LayoutInflater.from(this).inflate(R.layout.item_size, null);
		
		rbsize1 = (RadioButton) contentView.findViewById(R.id.radioButton50);
		rbsize2 = (RadioButton) contentView.findViewById(R.id.radioButto100);
		rbsize3 = (RadioButton) contentView.findViewById(R.id.radioButton300);
		rbsize4 = (RadioButton) contentView.findViewById(R.id.radioButton500);
		
		
		 rbsize1.setOnClickListener(this);
		 rbsize2.setOnClickListener(this);
		 rbsize3.setOnClickListener(this);
		 rbsize4.setOnClickListener(this);
		 
		 size50 = (TextView) contentView.findViewById(R.id.size50);
		 size100 = (TextView) contentView.findViewById(R.id.size100);
		 size300 = (TextView) contentView.findViewById(R.id.size300);
		 size500 = (TextView) contentView.findViewById(R.id.size500);
		
		
		popwsize = new PopupWindow(contentView);
		popwsize.setWidth(LayoutParams.MATCH_PARENT);
		// Height is MATCH_PARENT here, unlike popw.
		popwsize.setHeight(LayoutParams.MATCH_PARENT);
		popwsize.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x7DC0C0C0);
		popwsize.setBackgroundDrawable(dw);
	}
	
	/**
	 * Popup for choosing the memory threshold.
	 */
	private void PopWindowMemorySize() {
		
		// The memory choices 60 to 90 are stored as labelled (see onClick).
		View contentView=LayoutInflater.from(this).inflate(R.layout.item_sizetwo, null);
		
		mem_rb60 = (RadioButton) contentView.findViewById(R.id.mem_rb60);
		mem_rb70 = (RadioButton) contentView.findViewById(R.id.mem_rb70);
		mem_rb80 = (RadioButton) contentView.findViewById(R.id.mem_rb80);
		mem_rb90 = (RadioButton) contentView.findViewById(R.id.mem_rb90);
		
		mem_rb60.setOnClickListener(this);
		mem_rb70.setOnClickListener(this);
		mem_rb80.setOnClickListener(this);
		mem_rb90.setOnClickListener(this);
		
		mem60 = (TextView) contentView.findViewById(R.id.mem60);
		mem70 = (TextView) contentView.findViewById(R.id.mem70);
		 mem80 = (TextView) contentView.findViewById(R.id.mem80);
		 mem90 = (TextView) contentView.findViewById(R.id.mem90);
		
		
		// Sized and styled the same way as popwsize.
		popwsizetwo = new PopupWindow(contentView);
		popwsizetwo.setWidth(LayoutParams.MATCH_PARENT);
		popwsizetwo.setHeight(LayoutParams.MATCH_PARENT);
		popwsizetwo.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x7DC0C0C0);
		popwsizetwo.setBackgroundDrawable(dw);
	}
	
	/**
	 * Popup for choosing the remaining-battery level.
	 */
	private void PopWindowRemaining() {
		// Inflated once; the same view and its four labels are reused each time dianliang is
		// tapped.
		View contentView=LayoutInflater.from(this).inflate(R.layout.item_yudian, null);
		
		
		radioButton10 = (RadioButton) contentView.findViewById(R.id.radioButton10);
		 radioButton20 = (RadioButton) contentView.findViewById(R.id.radioButton20);
		 radioButton30 = (RadioButton) contentView.findViewById(R.id.radioButton30);
		 radioButton40 = (RadioButton) contentView.findViewById(R.id.radioButton40);
		
		radioButton10.setOnClickListener(this);
		radioButton20.setOnClickListener(this);
		radioButton30.setOnClickListener(this);
		radioButton40.setOnClickListener(this);
		
		r10 = (TextView) contentView.findViewById(R.id.r10);
		 r20 = (TextView) contentView.findViewById(R.id.r20);
		 r30 = (TextView) contentView.findViewById(R.id.r30);
		 r40 = (TextView) contentView.findViewById(R.id.r40);
		
		// Shown from onClick when dianliang is tapped, and dismissed after any of its four
		// choices.
		popwyd = new PopupWindow(contentView);
		popwyd.setWidth(LayoutParams.MATCH_PARENT);
		popwyd.setHeight(LayoutParams.MATCH_PARENT);
		popwyd.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x7DC0C0C0);
		popwyd.setBackgroundDrawable(dw);
	}
}
