/*
 * Runs a scripted chat screen. Tapping a suggestion button posts its text as a sent message and
 * swaps in a random new suggestion; 800 ms later, replyGenerator matches the exact text to a
 * canned reply that receiveMessage shows. Both message paths build a row from inflated layouts,
 * stamp it with the current short time and scroll to the bottom. A banner ad loads in onCreate,
 * and an interstitial ad is loaded there and shown by some replies. sendMessage must run before
 * any reply, because it assigns the msgContainer field that receiveMessage appends to.
 */
package com.brarefen.superheronac;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DateFormat;
import java.util.Date;
import java.util.Random;

public class HomeActivity extends AppCompatActivity {
    /**
     * Loaded once in onCreate. replyGenerator shows it when it is ready and otherwise requests
     * another load.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Assigned on each sendMessage call and read by receiveMessage, which is only reached after a
     * send.
     */
    public LinearLayout msgContainer;
    public ScrollView scrollV;
    boolean sign=true;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

         //ad full screen
         mInterstitialAd = new InterstitialAd(this);

         // set the ad unit ID
         mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));

         // This is a separate request for the interstitial. It loads in the background and may not
         // be ready by the first reply that tries to show it.
         AdRequest adRequest2 = new AdRequest.Builder().build();

         // Load ads into Interstitial Ads
         mInterstitialAd.loadAd(adRequest2);
    }

    public void msgBtnClick(View view) {
        // Only buttons can use this handler, because the view is cast to Button.
        Button theBtnClicked = (Button)view;
        // The text is sent before it is replaced, so the reply answers the tapped suggestion and
        // not the new one.
        sendMessage(theBtnClicked.getText().toString());
        String[] newEntry = new String[] {"Do you have friends ?",
                "I like this application", "Tell me a joke", "What kind of food you like ?",
                "Can you be my friend ?", "Hi!", "What do you like to do for fun ?",
                "How are you ?", "What is your name?",
                "How old are you ?"};
        // nextInt(10) picks an index from 0 to 9. The new text can equal the one just sent, which
        // leaves the button unchanged.
        theBtnClicked.setText(newEntry[ new Random().nextInt(newEntry.length)]);
    }
    public void sendMessage(String msgToSend) {

        // Get time
        DateFormat sdf = DateFormat.getTimeInstance(DateFormat.SHORT);
        // The short time style in the default locale, for example 3:07 PM.
        String currentTime = sdf.format(new Date());
        // Screen
        msgContainer = (LinearLayout) findViewById(R.id.msgContainer);

        // Message
        TableRow sender_msg_row = (TableRow) getLayoutInflater().inflate(R.layout.sender_msg_row, msgContainer, false);
        TextView sender_msg = (TextView) getLayoutInflater().inflate(R.layout.sender_msg_txt, sender_msg_row, false);
        TextView sender_msg_time = (TextView) getLayoutInflater().inflate(R.layout.sender_msg_time, sender_msg_row, false);
        sender_msg.setText(msgToSend);
        sender_msg_time.setText(currentTime);
        // Adding at index 0 and then 1 puts the message text before its time within the row.
        sender_msg_row.addView(sender_msg, 0);
        sender_msg_row.addView(sender_msg_time, 1);
        msgContainer.addView(sender_msg_row);

        // Scroll Down
        scrollDown();

        //Add messages in queue to simulate real chat
        Handler hand1 = new Handler();
        // The no-argument Handler posts to the calling thread's looper, which is the UI thread for
        // a click, so replyGenerator can change views when the 800 ms delay ends.
        hand1.postDelayed(new Runnable() {
            @Override
            public void run() {
                replyGenerator(msgToSend);
            }
        }, 800);
    }

    public void sendMe(View view) {

    }

    public void scrollDown() {
        scrollV = (ScrollView)findViewById(R.id.scrollV);
        // The scroll is posted with a 100 ms delay so that it runs after the newly added row has
        // been laid out; scrolling at once could stop short of that row.
        scrollV.postDelayed(new Runnable() {
            public void run() {
                scrollV.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 100L);
    }

    /**
     * Replies only to exact, case-sensitive matches of the listed questions. Any other text gets
     * no reply row at all.
     */
    public void replyGenerator(String theMsg) {
        String replyMsg ;
        int tag;
        // Check the messages that send by sender
        if(theMsg.equals("What do you like to do for fun ?")) {
            replyMsg = "I like to play with my friends ";
            tag=0;
            receiveMessage(replyMsg,tag);
        }else if (theMsg.equals("I like this application")) {
            replyMsg = "Ohh really thank you , Can you please give 5 stars <3 .";
            tag=0;
            receiveMessage(replyMsg,tag);
            // Opens the rating prompt activity after the reply row has been added.
            startActivity(new Intent(HomeActivity.this, DialogBox.class));

        }else if (theMsg.equals("How are you ?")) {
            replyMsg ="I am fine , thank you <3";
            tag=0;
            receiveMessage(replyMsg,tag);

            // show the interstitial ad, or load it if not ready yet
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();

            } else {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        }else if (theMsg.equals("What is your name?")) {
            replyMsg = "My name is Marinette ";
            tag=0;
            receiveMessage(replyMsg,tag);

        }else if (theMsg.equals("What kind of food you like ?")) {
            replyMsg = "I love cookies.";
            tag=0;
            receiveMessage(replyMsg,tag);
        }
        else if (theMsg.equals("Hi!")) {
            replyMsg = "Hello, I am very happy to talk with you, It is a great day to meet you :)";
            tag=0;
            receiveMessage(replyMsg,tag);

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        }else if (theMsg.equals("Can you be my friend ?")) {
            replyMsg="Why not , you are my best friend , i hope you are enjoying watching my shows on youtube .";
            tag=0;
            receiveMessage(replyMsg,tag);
        }else if (theMsg.equals("Tell me a joke")) {
            replyMsg= "A snake kid asks his mom, \"Mom, are we poisonous?\" His mother says, \"Why do you want to know?\" " +
                    "The snake kid says, \"because I just bit my tongue.\" Tell  your friends about it hehehehe";

            tag=0;
            receiveMessage(replyMsg,tag);

        }else if (theMsg.equals("Do you have friends ?")) {
            replyMsg="Guess what , i just got a friend , it's you :P";
            tag=0;
            receiveMessage(replyMsg,tag);

        }else if (theMsg.equals("How old are you ?")) {
            replyMsg="I am sorry, I don't understand what you want from me! ";
            tag=0;
            receiveMessage(replyMsg,tag);

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
        else if (theMsg.equals("Should I give 5 starts for this application ?")) {
            replyMsg="Yes please it will be a great pleasure <3 ... you can try one of my other applications";
            tag=1;
            receiveMessage(replyMsg,tag);
        }


    }
    /**
     * Mirrors sendMessage, but uses the receiver layouts and schedules no follow-up.
     */
    public void receiveMessage(String replyMessage , int tag) {
        // Get time
        DateFormat sdf = DateFormat.getTimeInstance(DateFormat.SHORT);
        String currentTime = sdf.format(new Date());
        // Msg
        TableRow receiver_msg_row = (TableRow) getLayoutInflater().inflate(R.layout.receiver_msg_row, msgContainer, false);
        TextView receiver_msg = (TextView) getLayoutInflater().inflate(R.layout.receiver_msg_txt, receiver_msg_row, false);
        TextView receiver_msg_time = (TextView) getLayoutInflater().inflate(R.layout.receiver_msg_time, receiver_msg_row, false);

        receiver_msg.setText(replyMessage);
        receiver_msg_time.setText(currentTime);
        receiver_msg_row.addView(receiver_msg, 0);
        receiver_msg_row.addView(receiver_msg_time, 1);
        // msgContainer must already have been set by sendMessage; otherwise this call would fail
        // on a null reference.
        msgContainer.addView(receiver_msg_row);

        // Scroll Down
        scrollDown();
    }
}
