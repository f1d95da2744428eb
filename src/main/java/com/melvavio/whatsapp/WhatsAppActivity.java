/*
 * Shows a scan screen for WhatsApp media. Four background threads each ask the shared
 * WhatsAppManager for one kind of file (images, videos, audio, voice notes) and then post a
 * done-message to a main-thread Handler. While they run, two images pass a scan animation back and
 * forth. Once all four messages have arrived, the combined size is shown, and two seconds later
 * the result list slides in and ends that loop. Each section shows its size, its file count and,
 * for images and videos, up to three thumbnails; empty sections are hidden. Tapping a section
 * opens a detail screen, and its result code makes this screen re-read the manager's lists and
 * totals.
 */
package com.melvavio.whatsapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welririo.cleanmaster.R;
import com.garnorio.material.widget.LButton;
import com.garnorio.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;
import com.melvavio.manager.CommonUtil;
import com.melvavio.manager.WhatsAppManager;
import com.melvavio.utils.BitmapUtils;

/**
 * One onClick serves every clickable view here: both back buttons, each section row and each
 * section button.
 */
public class WhatsAppActivity extends Activity implements OnClickListener {
	private LImageButton whatsapp_back;
	private LImageButton whatsapp_back_scan;
	/**
	 * Singleton shared with the detail screens; its file lists and size fields are filled by the
	 * scan threads and read by this screen on the main thread.
	 */
	private WhatsAppManager manger;
	private Animation animation_top;
	private Animation animation_bottom;
	private Animation animationlistdata;
	private LinearLayout whatsapp_result;
	private ImageView whatsapp_iv_scan;
	private ImageView whatsapp_iv_scantop;
	private LinearLayout content_images;
	private LinearLayout content_videos;
	private LinearLayout content_audios;
	private LinearLayout content_voice;
	private TextView iamges_allsize, images_allnum;
	private TextView video_allsize, video_allnum;
	private TextView audio_allsize, audio_allnum;
	private TextView voice_allsize, voice_allnum;
	private LButton whatsapp_images_bt;
	private LButton whatsapp_video_bt;
	private LButton whatsapp_audio_bt;
	private LButton whatsapp_voice_bt;
	private ImageView whatsapp_iamge1, whatsapp_iamge2, whatsapp_iamge3;
	private ImageView whatsapp_video1, whatsapp_video2, whatsapp_video3;
	/**
	 * Number of scan messages handled so far; it reaches 4 when every scan has reported and is
	 * then set back to 0.
	 */
	private int all_ok;

	/**
	 * Message what-codes telling the handler which scan finished; they only need to be distinct
	 * from each other.
	 */
	private int IMAGEOK = 101;
	private int VIDEOOK = 102;
	private int AUDIOOK = 103;
	private int VNOK = 104;
	private TextView whatsapp_allsize, whatsapp_dw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById, and each Init method looks up the views
		// its section's message will touch before the matching Async thread starts.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_whatsapp);
		whatsapp_back = (LImageButton) findViewById(R.id.whatsapp_back);
		whatsapp_back.setOnClickListener(this);
		InitAimation();
		manger = WhatsAppManager.getWhatsAppManager();
		// The four stop flags on the shared manager are cleared before any scan thread starts, and
		// onDestroy sets them back to true.
		manger.image_isstop = false;
		manger.video_isstop = false;
		manger.audio_isstop = false;
		manger.voicenotes_isstop = false;
		InitImages();
		AsyncImage();
		InitVideos();
		AsyncVideo();
		InitAudios();
		AsyncAudio();
		InitVoiceNotes();
		AsyncVoiceNotes();

		// These views are looked up after the threads start, but a message cannot be handled until
		// onCreate returns, because the handler runs on this same main thread.
		whatsapp_allsize = (TextView) findViewById(R.id.whatsapp_allsize);
		whatsapp_dw = (TextView) findViewById(R.id.whatsapp_dw);

		// This reset still comes before every increment in handleMessage, for the same reason.
		all_ok = 0;
	}

	/**
	 * Looks up the scan views and builds three animations: top and bottom take turns on two images
	 * in an endless loop, and the list-data animation ends that loop when the results appear.
	 */
	private void InitAimation() {
		whatsapp_back_scan = (LImageButton) findViewById(R.id.whatsapp_back_scan);
		whatsapp_back_scan.setOnClickListener(this);
		whatsapp_result = (LinearLayout) findViewById(R.id.whatsapp_result);
		whatsapp_iv_scan = (ImageView) findViewById(R.id.whatsapp_iv_scan);
		whatsapp_iv_scantop = (ImageView) findViewById(R.id.whatsapp_iv_scantop);
		animation_top = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.cpu_movetoup);
		animation_bottom = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.cpu_movetodown);
		whatsapp_iv_scan.setVisibility(View.VISIBLE);
		// The listener is attached later in this same main-thread call, so it is in place before
		// this first run can end.
		whatsapp_iv_scan.startAnimation(animation_top);
		animation_top.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// When the upward run ends, the second image takes over with the downward run,
				// whose own end hands back to this one, so the pair keeps alternating until
				// cancelled.
				whatsapp_iv_scan.setVisibility(View.INVISIBLE);
				whatsapp_iv_scantop.setVisibility(View.VISIBLE);
				whatsapp_iv_scantop.startAnimation(animation_bottom);
			}
		});
		animation_bottom.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				whatsapp_iv_scan.setVisibility(View.VISIBLE);
				whatsapp_iv_scantop.setVisibility(View.INVISIBLE);
				whatsapp_iv_scan.startAnimation(animation_top);
			}
		});
		// Played on the result panel; when it ends it cancels both scan animations and clears them
		// off their views, which stops the loop.
		animationlistdata = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.translate_fromlelf);
		animationlistdata.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animation_top.cancel();
				animation_bottom.cancel();
				whatsapp_iv_scan.clearAnimation();
				whatsapp_iv_scantop.clearAnimation();
			}
		});
	}

	private void InitImages() {
		content_images = (LinearLayout) findViewById(R.id.content_images);
		content_images.setOnClickListener(this);
		iamges_allsize = (TextView) findViewById(R.id.iamges_allsize);
		images_allnum = (TextView) findViewById(R.id.images_allnum);
		whatsapp_images_bt = (LButton) findViewById(R.id.whatsapp_images_bt);
		whatsapp_images_bt.setOnClickListener(this);
		whatsapp_iamge1 = (ImageView) findViewById(R.id.whatsapp_iamge1);
		whatsapp_iamge2 = (ImageView) findViewById(R.id.whatsapp_iamge2);
		whatsapp_iamge3 = (ImageView) findViewById(R.id.whatsapp_iamge3);
	}

	/**
	 * On a worker thread, scans for images, then decodes a 100x100 thumbnail into each entry's
	 * bitmap field before sending IMAGEOK, so the handler finds every bitmap already set.
	 */
	private void AsyncImage() {
		new Thread() {
			public void run() {
				manger.GetWhatsImages();
				if (manger.whats_image_file.size() > 0) {
					for (int i = 0; i < manger.whats_image_file.size(); i++) {
						manger.whats_image_file.get(i).bitmap = BitmapUtils
								.decodeThumbnail(manger.whats_image_file.get(i).path, 100,
										100);
					}
				}
				handler.sendEmptyMessage(IMAGEOK);
			};
		}.start();
	}

	private void InitVideos() {
		content_videos = (LinearLayout) findViewById(R.id.content_videos);
		content_videos.setOnClickListener(this);
		video_allsize = (TextView) findViewById(R.id.video_allsize);
		video_allnum = (TextView) findViewById(R.id.video_allnum);
		whatsapp_video_bt = (LButton) findViewById(R.id.whatsapp_video_bt);
		whatsapp_video_bt.setOnClickListener(this);
		whatsapp_video1 = (ImageView) findViewById(R.id.whatsapp_video1);
		whatsapp_video2 = (ImageView) findViewById(R.id.whatsapp_video2);
		whatsapp_video3 = (ImageView) findViewById(R.id.whatsapp_video3);
	}

	/**
	 * Same pattern as the image scan, but each thumbnail comes from the video file as a MediaStore
	 * MICRO_KIND frame, and the message is VIDEOOK.
	 */
	private void AsyncVideo() {
		new Thread() {
			public void run() {
				manger.GetWhatsVideo();
				if (manger.whats_video_file.size() > 0) {
					for (int i = 0; i < manger.whats_video_file.size(); i++) {
						manger.whats_video_file.get(i).bitmap = BitmapUtils
								.getVideoThumbnail(manger.whats_video_file.get(i).path, 100,
										100, MediaStore.Images.Thumbnails.MICRO_KIND);
					}
				}
				handler.sendEmptyMessage(VIDEOOK);
			};
		}.start();
	}

	private void InitAudios() {
		content_audios = (LinearLayout) findViewById(R.id.content_audios);
		content_audios.setOnClickListener(this);
		audio_allsize = (TextView) findViewById(R.id.audio_allsize);
		audio_allnum = (TextView) findViewById(R.id.audio_allnum);
		whatsapp_audio_bt = (LButton) findViewById(R.id.whatsapp_audio_bt);
		whatsapp_audio_bt.setOnClickListener(this);
	}

	/**
	 * Audio and voice-note scans decode no thumbnails; each only runs the manager's scan and
	 * reports its code.
	 */
	private void AsyncAudio() {
		new Thread() {
			public void run() {
				manger.GetWhatsAudio();
				handler.sendEmptyMessage(AUDIOOK);
			};
		}.start();
	}

	private void InitVoiceNotes() {
		content_voice = (LinearLayout) findViewById(R.id.content_voice);
		content_voice.setOnClickListener(this);
		voice_allsize = (TextView) findViewById(R.id.voice_allsize);
		voice_allnum = (TextView) findViewById(R.id.voice_allnum);
		whatsapp_voice_bt = (LButton) findViewById(R.id.whatsapp_voice_bt);
		whatsapp_voice_bt.setOnClickListener(this);
	}

	private void AsyncVoiceNotes() {
		new Thread() {
			public void run() {
				manger.GetWhatsVN();
				handler.sendEmptyMessage(VNOK);
			};
		}.start();
	}

	/**
	 * Created during field initialisation while the activity is built on the main thread, so it
	 * binds to the main looper and every UI change below happens there, not on the worker threads.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// counts finished scans; the summary is shown once all four have reported
			all_ok++;
			// The summary check runs before the per-type branch, so on the fourth message the
			// total is the sum of the four manager size fields, for example 3 MB + 1 MB + 0 + 0
			// giving 4 MB. The same total goes through two different CommonUtil formatters.
			if (all_ok == 4) {
				whatsapp_allsize.setText(CommonUtil.formatSize(manger.iamgefilesize
						+ manger.videofilesize + manger.audiofilesize + manger.vnfilesize));
				whatsapp_dw
						.setText(CommonUtil.formatSizeDanweiTwo(manger.iamgefilesize
								+ manger.videofilesize + manger.audiofilesize
								+ manger.vnfilesize));
				// Zeroing here lets the count start again from nothing if the scans run once more.
				all_ok = 0;
				// After a 2000 ms pause the result panel is shown and slides in, and the end of
				// that slide stops the scan animation.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						whatsapp_result.setVisibility(View.VISIBLE);
						whatsapp_result.startAnimation(animationlistdata);
					}
				}, 2000);
			}
			// An empty list hides the whole image row. Otherwise the thumbnail slots are filled up
			// to three; with 5 images all three slots get bitmaps while the text still reads
			// "Contains 5 images".
			if (msg.what == IMAGEOK) {
				if (manger.whats_image_file.size() == 0) {
					content_images.setVisibility(View.GONE);
				} else {
					if (manger.whats_image_file.size() == 1) {
						whatsapp_iamge1
								.setImageBitmap(manger.whats_image_file.get(0).bitmap);
					} else if (manger.whats_image_file.size() == 2) {
						whatsapp_iamge1
								.setImageBitmap(manger.whats_image_file.get(0).bitmap);
						whatsapp_iamge2
								.setImageBitmap(manger.whats_image_file.get(1).bitmap);
					} else if (manger.whats_image_file.size() >= 3) {
						whatsapp_iamge1
								.setImageBitmap(manger.whats_image_file.get(0).bitmap);
						whatsapp_iamge2
								.setImageBitmap(manger.whats_image_file.get(1).bitmap);
						whatsapp_iamge3
								.setImageBitmap(manger.whats_image_file.get(2).bitmap);
					}
					// Html.fromHtml keeps the label in the default colour and draws only the
					// formatted size inside the font tag's colour.
					iamges_allsize.setText(Html.fromHtml("Image Messages "
							+ "<font color='#F26A6A'>"
							+ CommonUtil.formatSizeDanwei(manger.iamgefilesize) + "</font>"));
					images_allnum.setText("Contains "
							+ manger.whats_image_file.size() + " images");
				}
			}
			// Same handling as the image branch, applied to the video list, its three slots and
			// the video size field.
			if (msg.what == VIDEOOK) {
				if (manger.whats_video_file.size() == 0) {
					content_videos.setVisibility(View.GONE);
				} else {
					if (manger.whats_video_file.size() == 1) {
						whatsapp_video1
								.setImageBitmap(manger.whats_video_file.get(0).bitmap);
					} else if (manger.whats_video_file.size() == 2) {
						whatsapp_video1
								.setImageBitmap(manger.whats_video_file.get(0).bitmap);
						whatsapp_video2
								.setImageBitmap(manger.whats_video_file.get(1).bitmap);
					} else if (manger.whats_video_file.size() >= 3) {
						whatsapp_video1
								.setImageBitmap(manger.whats_video_file.get(0).bitmap);
						whatsapp_video2
								.setImageBitmap(manger.whats_video_file.get(1).bitmap);
						whatsapp_video3
								.setImageBitmap(manger.whats_video_file.get(2).bitmap);
					}
					video_allsize.setText(Html.fromHtml("Video Messages "
							+ "<font color='#F26A6A'>"
							+ CommonUtil.formatSizeDanwei(manger.videofilesize) + "</font>"));
					video_allnum.setText("Contains "
							+ manger.whats_video_file.size() + " videos");
				}
			}
			// Audio and voice sections have no thumbnails, so only their size and count texts are
			// set, or the row is hidden when its list is empty.
			if (msg.what == AUDIOOK) {
				if (manger.whats_audio_file.size() == 0) {
					content_audios.setVisibility(View.GONE);
				} else {
					audio_allsize.setText(Html.fromHtml("Audio Messages "
							+ "<font color='#F26A6A'>"
							+ CommonUtil.formatSizeDanwei(manger.audiofilesize) + "</font>"));
					audio_allnum.setText("Contains "
							+ manger.whats_audio_file.size() + " audios");
				}
			}
			if (msg.what == VNOK) {
				if (manger.whats_vn_file.size() == 0) {
					content_voice.setVisibility(View.GONE);
				} else {
					voice_allsize.setText(Html.fromHtml("Voice Messages "
							+ "<font color='#F26A6A'>"
							+ CommonUtil.formatSizeDanwei(manger.vnfilesize) + "</font>"));
					voice_allnum.setText("Contains " + manger.whats_vn_file.size()
							+ " voices");
				}
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics session calls, paired with the one in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		animation_top.cancel();
		animation_bottom.cancel();
		whatsapp_iv_scan.clearAnimation();
		whatsapp_iv_scantop.clearAnimation();
		animationlistdata.cancel();
		whatsapp_result.clearAnimation();
	}

	@Override
	protected void onDestroy() {
		// The stop flags are raised before the activity is torn down; the scan threads themselves
		// are not joined or interrupted here.
		manger.image_isstop = true;
		manger.video_isstop = true;
		manger.audio_isstop = true;
		manger.voicenotes_isstop = true;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Both back buttons simply finish, and the row and the button of each section lead to the
		// same detail screen.
		switch (v.getId()) {
		case R.id.whatsapp_back_scan:
		case R.id.whatsapp_back:
			finish();
			break;
		case R.id.content_images:
		case R.id.whatsapp_images_bt:
			// Images and videos open ShowWhatsAppActivity with extra "whatsapp" set to 1 or 2,
			// while audio and voice open ShowWhatsAppAudioActivity with "whatsapp2" set to 11 or
			// 22. All four use request code 518, the only code onActivityResult reacts to.
			Intent image_i = new Intent(WhatsAppActivity.this,
					ShowWhatsAppActivity.class);
			image_i.putExtra("whatsapp", 1);
			startActivityForResult(image_i, 518);
			break;
		case R.id.content_videos:
		case R.id.whatsapp_video_bt:
			Intent vedio_i = new Intent(WhatsAppActivity.this,
					ShowWhatsAppActivity.class);
			vedio_i.putExtra("whatsapp", 2);
			startActivityForResult(vedio_i, 518);
			break;
		case R.id.content_audios:
		case R.id.whatsapp_audio_bt:
			Intent audio_i = new Intent(WhatsAppActivity.this,
					ShowWhatsAppAudioActivity.class);
			audio_i.putExtra("whatsapp2", 11);
			startActivityForResult(audio_i, 518);
			break;
		case R.id.content_voice:
		case R.id.whatsapp_voice_bt:
			Intent voice_i = new Intent(WhatsAppActivity.this,
					ShowWhatsAppAudioActivity.class);
			voice_i.putExtra("whatsapp2", 22);
			startActivityForResult(voice_i, 518);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code chooses which section is rebuilt from the manager's current list: 188
		// images, 288 videos, 388 audio, 488 voice notes. Any other code rebuilds no section, but
		// the totals below are still recomputed.
		if (requestCode == 518) {
			switch (resultCode) {
			case 188:
				if (manger.whats_image_file.size() == 0) {
					content_images.setVisibility(View.GONE);
				} else {
					if (manger.whats_image_file.size() == 1) {
						whatsapp_iamge1
								.setImageBitmap(manger.whats_image_file.get(0).bitmap);
						// Unlike the handler path, unused slots are made INVISIBLE here; without
						// this, a list that shrank from three entries to one would keep the old
						// bitmaps in slots two and three.
						whatsapp_iamge2.setVisibility(View.INVISIBLE);
						whatsapp_iamge3.setVisibility(View.INVISIBLE);
					} else if (manger.whats_image_file.size() == 2) {
						whatsapp_iamge1
								.setImageBitmap(manger.whats_image_file.get(0).bitmap);
						whatsapp_iamge2
								.setImageBitmap(manger.whats_image_file.get(1).bitmap);
						whatsapp_iamge3.setVisibility(View.INVISIBLE);
					} else if (manger.whats_image_file.size() >= 3) {
						whatsapp_iamge1
								.setImageBitmap(manger.whats_image_file.get(0).bitmap);
						whatsapp_iamge2
								.setImageBitmap(manger.whats_image_file.get(1).bitmap);
						whatsapp_iamge3
								.setImageBitmap(manger.whats_image_file.get(2).bitmap);
					}
					iamges_allsize.setText(Html.fromHtml("Image Messages "
							+ "<font color='#F26A6A'>"
							+ CommonUtil.formatSizeDanwei(manger.iamgefilesize) + "</font>"));
					images_allnum.setText("Contains "
							+ manger.whats_image_file.size() + " images");
				}
				break;
			case 288:
				if (manger.whats_video_file.size() == 0) {
					content_videos.setVisibility(View.GONE);
				} else {
					if (manger.whats_video_file.size() == 1) {
						whatsapp_video1
								.setImageBitmap(manger.whats_video_file.get(0).bitmap);
						// The same slot hiding as in the image case: with one video left, slots
						// two and three are hidden.
						whatsapp_video2.setVisibility(View.INVISIBLE);
						whatsapp_video3.setVisibility(View.INVISIBLE);
					} else if (manger.whats_video_file.size() == 2) {
						whatsapp_video1
								.setImageBitmap(manger.whats_video_file.get(0).bitmap);
						whatsapp_video2
								.setImageBitmap(manger.whats_video_file.get(1).bitmap);
						whatsapp_video3.setVisibility(View.INVISIBLE);
					} else if (manger.whats_video_file.size() >= 3) {
						whatsapp_video1
								.setImageBitmap(manger.whats_video_file.get(0).bitmap);
						whatsapp_video2
								.setImageBitmap(manger.whats_video_file.get(1).bitmap);
						whatsapp_video3
								.setImageBitmap(manger.whats_video_file.get(2).bitmap);
					}
					video_allsize.setText(Html.fromHtml("Video Messages "
							+ "<font color='#F26A6A'>"
							+ CommonUtil.formatSizeDanwei(manger.videofilesize) + "</font>"));
					video_allnum.setText("Contains "
							+ manger.whats_video_file.size() + " videos");
				}
				break;
			case 388:
				// An audio list emptied on the detail screen hides the row; otherwise the size and
				// count are refreshed.
				if (manger.whats_audio_file.size() == 0) {
					content_audios.setVisibility(View.GONE);
				} else {
					audio_allsize.setText(Html.fromHtml("Audio Messages "
							+ "<font color='#F26A6A'>"
							+ CommonUtil.formatSizeDanwei(manger.audiofilesize) + "</font>"));
					audio_allnum.setText("Contains "
							+ manger.whats_audio_file.size() + " audios");
				}
				break;
			case 488:
				if (manger.whats_vn_file.size() == 0) {
					content_voice.setVisibility(View.GONE);
				} else {
					voice_allsize.setText(Html.fromHtml("Voice Messages "
							+ "<font color='#F26A6A'>"
							+ CommonUtil.formatSizeDanwei(manger.vnfilesize) + "</font>"));
					voice_allnum.setText("Contains " + manger.whats_vn_file.size()
							+ " voices");
				}
				break;
			}
			// The header total is rebuilt from all four size fields for every result under request
			// 518, so a change in any single section shows in the sum.
			whatsapp_allsize.setText(CommonUtil.formatSize(manger.iamgefilesize
					+ manger.videofilesize + manger.audiofilesize + manger.vnfilesize));
			whatsapp_dw.setText(CommonUtil.formatSizeDanweiTwo(manger.iamgefilesize
					+ manger.videofilesize + manger.audiofilesize + manger.vnfilesize));
		}
		// The base implementation is called after the refresh, for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
