/*
 * Static bridge between the game loop and the Android UI: each task is a Runnable that the game
 * posts with GameAssets.game.runOnUiThread to show toasts and dialogs, run Facebook login, logout,
 * invites and event logging, open store pages, share text or an image, and show, hide or place
 * ads. Arguments reach the tasks through static fields (message, imageFile, eventName,
 * eventNameAlt) that are read when the task runs, not when it is posted, so set the field first
 * and expect a later write to win. Some actions also write game state: GameData.launchCount,
 * GameData.difficulty, GameData.inviteBurst, the win counters and MainActivity.lastSeed.
 */
package com.bravevan.cricketblack2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class Analytics
{
        private static final List<String> publishPermissions = Arrays.asList("publish_actions");

        /**
         * Discards the code returned by inviteFriends, so a caller that posts this task cannot
         * tell a missing token (2) from a shown dialog (0).
         */
        public static Runnable inviteTask=new Runnable()
        {
            @Override
            public void run() 
            {
                inviteFriends();			
            }	    	
        }; 
        
        /**
         * Text slot for toastTask; if showToast is called twice before the UI thread runs the
         * first post, both toasts show the second text.
         */
        static String message;

        
        public static Runnable toastTask=new Runnable()
        {
            @Override
            public void run() 
            { 
                // The toast is centred at the bottom and the y offset lifts it 160 pixels above
                // the bottom edge.
                Toast toast= Toast.makeText(MainActivity.activity.getBaseContext(),message,Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL, 0, 160);
                toast.show();   
            }         
        }; 
        
        /**
         * Stores the text in message and posts toastTask, so it can be called from the game
         * thread.
         */
        public static void showToast(String msg)
        {
        	message = msg;
        	GameAssets.game.runOnUiThread(toastTask);
        }

        /**
         * Returns false both when there is no active network at all (null info) and when one
         * exists but is not connected.
         */
        public static boolean isNetworkAvailable()
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) MainActivity.activity.getSystemService(MainActivity.activity.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

        // returns 2 when there is no usable access token, 0 once the request dialog is shown
        public static int inviteFriends()
        {
            // A null or expired token returns 2 before any dialog is built, so nothing is shown
            // and no callback is registered.
            if ((MainActivity.accessToken == null) || (MainActivity.accessToken.isExpired()))
            {
                return 2;
            }

            // The dialog is tied to MainActivity.instance; its result comes back through that
            // activity's callbackManager.
            com.facebook.share.widget.GameRequestDialog requestDialog = new com.facebook.share.widget.GameRequestDialog(MainActivity.instance);

            com.facebook.FacebookCallback<com.facebook.share.widget.GameRequestDialog.Result> callback = new com.facebook.FacebookCallback<com.facebook.share.widget.GameRequestDialog.Result>() {
                // A cancelled request shows nothing.
                @Override
                public void onCancel() {
                }

                @Override
                public void onError(com.facebook.FacebookException error) {
                    Toast.makeText(MainActivity.activity.getBaseContext(), "Please try again later", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(com.facebook.share.widget.GameRequestDialog.Result result) {
                    // Without a request id nothing is shown, so a success with no request made is
                    // silent.
                    if(result.getRequestId()!=null)
                    {
                        if(result.getRequestRecipients()==null)
                        {
                            Toast.makeText(MainActivity.activity.getBaseContext(), "Please try again later", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Three or more entries while a match scene is live set GameData.inviteBurst
                        // instead of toasting. Fewer entries, or no live scene, show "Request
                        // Sent".
                        if((result.getRequestRecipients().size()>=3)&&(CricketGameScene.currentInstance!=null))
                        {
                            GameData.inviteBurst=1;
                        }
                        else {
                            Toast.makeText(MainActivity.activity.getBaseContext(), "Request Sent", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };

            // Registered before show so the result of this dialog reaches the callback above.
            requestDialog.registerCallback(MainActivity.instance.callbackManager, callback);

            requestDialog.show(new com.facebook.share.model.GameRequestContent.Builder().setMessage("Lets play this game together").build());

            // 0 only means the dialog was shown; whether a request was actually sent is known
            // later in onSuccess.
            return 0;
        }

        /**
         * Opens this app's own store page using its package name; when no app handles the market:
         * scheme, startActivity throws ActivityNotFoundException and the catch opens the same page
         * as a web URL.
         */
        static void openStoreListing(String s)
        {
        	final String appPackageName = MainActivity.activity.getPackageName();
        	try
            {
        		boolean hasNet = isNetworkAvailable();
        		// GameData.launchCount becomes 77 on the market path only when a network is available,
        		// but always on the fallback path.
        		if(hasNet)GameData.launchCount=77;
                MainActivity.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            }
        	catch (android.content.ActivityNotFoundException anfe) 
            {
            	GameData.launchCount=77;
            	MainActivity.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));        		
            }
        }

        /**
         * Asks only for the public_profile read permission; any exception is swallowed, so a
         * failed start is silent and the login result arrives through the activity's callback
         * manager.
         */
        public static Runnable loginTask=new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(MainActivity.instance, Arrays.asList("public_profile"));
                }
                catch(Exception e)
                {

                }
            }
        };

        /**
         * Posts loginTask so the login flow starts on the UI thread.
         */
        public static void loginWithFacebook()
        {
        	GameAssets.game.runOnUiThread(loginTask);
        }

        /**
         * Builds and shows an AlertDialog, so it must run on the UI thread, as fbLoginPromptTask
         * does; Yes starts Facebook login, No only closes the dialog.
         */
        static void showConfirmDialog(String s)
        {
        	AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.activity);
		    alert.setTitle(s);
		    alert.setIcon(R.mipmap.ic_launcher);
		    
		    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		    {
		    	public void onClick(DialogInterface dialog, int whichButton2) 
		    	{		    		
		    		try
		    		{
		    			loginWithFacebook();
		    		}
		    		catch(Exception e)
		    		{
		    			
		    		}
		    	}
		    });
		    
		    alert.setNegativeButton("No", new DialogInterface.OnClickListener() 
		    {
		    	public void onClick(DialogInterface dialog, int whichButton2) 
		    	{                            	
		    	}
		    });
		    alert.show();
        }
                
        /**
         * Opens the store listing straight away; no confirmation dialog is shown before leaving
         * the game.
         */
        public static Runnable rateTask=new Runnable()
        {
            @Override
            public void run() 
            {
            	openStoreListing("Do you want to rate Cricket Black 2?");
            }
        };
        
        public static void rateGame()
        {
        	GameAssets.game.runOnUiThread(rateTask);
        }

        /**
         * Ends the Facebook login session; like the other tasks, post it to the UI thread.
         */
        public static Runnable logoutTask=new Runnable()
        {
            @Override
            public void run()
            {
                com.facebook.login.LoginManager.getInstance().logOut();
            }
        };   

        /**
         * Posts developerTask so the store opens from the UI thread.
         */
        public static void openOtherGames()
        {
        	GameAssets.game.runOnUiThread(developerTask);
        }

        /**
         * Called from the main menu's update, so it switches screens directly on the game thread.
         */
        public static void startGame()
        {
        	GameAssets.game.setScreen(new OnlineMenuScene(GameAssets.game));
        }


    /**
     * Tries the store app's developer page first and falls back to the web developer page when no
     * app handles the market: link.
     */
    public static Runnable developerTask=new Runnable()
    {
        @Override
        public void run()
        {
            try {
                MainActivity.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Example+Studio")));
            } catch (android.content.ActivityNotFoundException anfe)
            {
                MainActivity.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
            }
        }
    };

    public static Runnable archeryTask=new Runnable()
    {
        @Override
        public void run()
        {
            openArcheryPage();
        }
    };

    /**
     * Same launch pattern as openStoreListing for another listing, setting GameData.difficulty to
     * 1 instead of the launch count.
     */
    static void openArcheryPage()
    {
        try
        {
            boolean hasNet = isNetworkAvailable();
            if(hasNet)GameData.difficulty=1;
            MainActivity.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplestudio.archeryblack")));
        }
        catch (android.content.ActivityNotFoundException anfe)
        {
            GameData.difficulty=1;
            MainActivity.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.examplestudio.archeryblack")));
        }
    }

    /**
     * Posts nothing itself; run it on the UI thread because confirmExit builds a dialog.
     */
    public static Runnable exitTask=new Runnable()
    {
        @Override
        public void run()
        {
            confirmExit();
        }
    };

    /**
     * Does nothing when run.
     */
    public static Runnable noopTask=new Runnable()
    {
        @Override
        public void run()
        {
        }
    };

    /**
     * Shows the Yes/No prompt whose Yes button starts Facebook login.
     */
    public static Runnable fbLoginPromptTask=new Runnable()
    {
        @Override
        public void run()
        {
            showConfirmDialog("Log in with Facebook to Invite Friends?");
        }
    };

    /**
     * Asks before quitting; on YES it stops the music, clears both win counters and saves settings
     * before leaving, so the save has already happened whichever exit path follows.
     */
    static void confirmExit()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.activity);
        alert.setTitle("DO YOU WANT TO EXIT?");
        alert.setIcon(R.mipmap.ic_launcher);

        alert.setPositiveButton("YES", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton2)
            {
                // Music is stopped only when it is enabled and actually playing.
                if(GameData.musicEnabled)
                {
                    if(GameAssets.music.isPlaying())
                    {
                        GameAssets.music.stop();
                    }
                }

                CricketGame.playerWins=0;
                CricketGame.opponentWins=0;

                // Saved before finish() or the interstitial, so settings are written even if the
                // process ends right after.
                GameData.saveSettings(GameAssets.game.getFileIO(), 0);
                try
                {
                    // When an interstitial is ready it is shown with code 7 and finish() is not
                    // called on this path; otherwise the game finishes at once.
                    if(MainActivity.adController.adReady)
                    {
                        MainActivity.adController.showInterstitial(7);
                    }
                    else
                    {
                        GameAssets.game.finish();
                    }
                }
                catch(Exception e)
                {
                    GameAssets.game.finish();
                }
            }
        });

        alert.setNegativeButton("NO", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton2)
            {
            }
        });
        alert.show();
    }

    /**
     * Exceptions here, such as a banner that does not exist yet, are swallowed, so the call does
     * nothing instead of crashing.
     */
    public static Runnable showAdViewTask=new Runnable()
    {
        @Override
        public void run()
        {
            try {
                MainActivity.bannerAd.setVisibility(View.VISIBLE);
                MainActivity.bannerAd.invalidate();
            }
            catch(Exception e)
            {
            }
        }
    };

    public static Runnable hideAdViewTask=new Runnable()
    {
        @Override
        public void run()
        {
            try {
                MainActivity.bannerAd.setVisibility(View.GONE);
                MainActivity.bannerAd.invalidate();
            }
            catch(Exception e)
            {

            }
        }
    };

    /**
     * Puts the banner at the top, centred, with a top margin of 1.7 eighths of the screen height;
     * for 1080 pixels, hDiv is 135 and the margin is (int)(229.5) = 229 pixels.
     */
    public static Runnable positionAdTask=new Runnable()
    {
        @Override
        public void run()
        {
            // These rules only take effect if the banner's parent is a RelativeLayout.
            RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int screenHeight = MainActivity.activity.getResources().getDisplayMetrics().heightPixels;
            int hDiv = screenHeight / 8;
            adViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adViewParams.setMargins(0, (int) (hDiv * 1.7f), 0, 0);
            try
            {
                MainActivity.bannerAd.setLayoutParams(adViewParams);
                MainActivity.bannerAd.invalidate();
            }
            catch(Exception e)
            {

            }
        }
    };

    /**
     * Failures in showing the interstitial are swallowed.
     */
    public static Runnable interstitialTask=new Runnable()
    {
        @Override
        public void run()
        {
            try {
                MainActivity.showInterstitialAd();
            }
            catch(Exception e)
            {

            }
        }
    };

    /**
     * Shares plain text through the system chooser; the best score appears only when it is above
     * 30, so 45 gives "Try to beat my score of 45 in Cricket Black 2." and 30 or less gives the
     * version without a number.
     */
    public static Runnable shareTask=new Runnable()
    {
        @Override
        public void run()
        {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareBody = "http://www.examplestudio.example/cricketblack2.html";

            if(GameData.bestScore>30) { shareBody = "Try to beat my score of " + GameData.bestScore + " in Cricket Black 2. \n\n" + shareBody; }
            else { shareBody = "Try to beat my score in Cricket Black 2. \n\n" + shareBody; }

            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Cricket Black 2");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            MainActivity.instance.startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
    };

    /**
     * Posts shareTask so the chooser starts from the UI thread.
     */
    public static void shareScore()
    {
        GameAssets.game.runOnUiThread(shareTask);
    }


    /**
     * Image file shared by challengeTask; it is read when the task runs, so assign it before
     * posting.
     */
    static File imageFile;

    /**
     * Shares imageFile as an image stream with the same link text; request code 712 sends the
     * chooser result back to MainActivity's activity result handling, and any exception resets
     * MainActivity.lastSeed to 0 instead of sharing.
     */
    public static Runnable challengeTask=new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                Uri uri = Uri.fromFile(imageFile);

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                    String shareBody = "http://www.examplestudio.example/cricketblack2.html";
                    shareBody = "Try to beat my score in Cricket Black 2. \n\n" + shareBody;

                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Cricket Black 2");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                MainActivity.instance.startActivityForResult(Intent.createChooser(shareIntent, "Challenge via"), 712);
            }
            catch(Exception e)
            {
            MainActivity.lastSeed=0;
            }
        }
    };

    /**
     * Event name read by logEventTask when it runs; set it before calling logFbEvent.
     */
    public static String eventName= "event";

    public static Runnable logEventTask=new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                // A new logger is made on each run, and flush sends the queued event now instead
                // of leaving it to the library's batching.
                com.facebook.appevents.AppEventsLogger fbLogger = com.facebook.appevents.AppEventsLogger.newLogger(MainActivity.instance);
                fbLogger.logEvent(eventName);
                fbLogger.flush();
            }
            catch(Exception e)
            {

            }
        }
    };

    /**
     * Posts logEventTask; failures both in posting and in logging are swallowed.
     */
    public static void logFbEvent()
    {
        try
        {
            GameAssets.game.runOnUiThread(logEventTask);
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Second name slot, so an event logged through logFbEventAlt is not overwritten by one set in
     * eventName before either task runs.
     */
    public static String eventNameAlt= "event";

    public static Runnable logEventAltTask=new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                com.facebook.appevents.AppEventsLogger fbLogger = com.facebook.appevents.AppEventsLogger.newLogger(MainActivity.instance);
                fbLogger.logEvent(eventNameAlt);
                fbLogger.flush();
            }
            catch(Exception e)
            {

            }
        }
    };

    /**
     * Same as logFbEvent, but logs eventNameAlt.
     */
    public static void logFbEventAlt()
    {
        try
        {
            GameAssets.game.runOnUiThread(logEventAltTask);
        }
        catch(Exception e)
        {

        }
    }


}
