/*
 * Plays a queue of SVGA animations one after another in one image view. enqueue adds a URL, or an
 * asset name with ".svga" appended, and starts loading when the queue was empty. The head item is
 * decoded and shown, and each repeat callback removes it and loads the next; a decode error also
 * skips to the next item. initPlayer must run before enqueue, because it creates the parser and
 * the queue.
 */
package app.syveza.core;

import android.content.Context;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;

/*
 * SVGA
 * */
public class SvgaQueuePlayer {
    /**
     * While this is true, stopAnimation does nothing, so the view keeps playing the current
     * animation.
     */
    public boolean looping = true;
    public Context context;
    public SVGAParser parser;
    public SVGAImageView imageView;

    public SvgaQueuePlayer(Context context,SVGAImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    public void initPlayer(boolean l){
        parser = new SVGAParser(context);

        queue = new ArrayList<>();
        this.looping = l;
        imageView.setCallback(new SVGACallback() {
            @Override public void onStep(int i, double v) {}
            @Override public void onPause() {}
            @Override public void onFinished() { finishPlayback(SvgaQueuePlayer.this);  }
            // A repeat marks the head as played: it is removed and the next item loads, or, once
            // the queue is empty, stopAnimation runs, subject to the looping flag.
            @Override public void onRepeat() {
                if(getQueue(SvgaQueuePlayer.this)!=null&&getQueue(SvgaQueuePlayer.this).size()>0){
                    getQueue(SvgaQueuePlayer.this).remove(0);
                    if(getQueue(SvgaQueuePlayer.this)!=null&&getQueue(SvgaQueuePlayer.this).size()>0){
                        try { playNext(SvgaQueuePlayer.this); } catch (Exception e) { }
                    } else { finishPlayback(SvgaQueuePlayer.this); }
                } else { finishPlayback(SvgaQueuePlayer.this); }
            }
        });
    }

    public void release(){
        stopAnimation();
        if(imageView!=null){
            imageView.clearAnimation();
            // After release the view is null, so later decode results are dropped instead of
            // shown.
            imageView = null;
        }
    }

    public ArrayList<String> queue;
    public static ArrayList getQueue(SvgaQueuePlayer player){return player.queue;}
    public static void playNext(SvgaQueuePlayer player){
        player.loadCurrent();
    }
    public static void finishPlayback(SvgaQueuePlayer player){
        player.stopAnimation();
    }
    public static SVGAImageView getImageView(SvgaQueuePlayer player){return player.imageView;}

    /**
     * The head stays in the queue while it plays and is removed only on repeat or error. This is
     * why enqueue can treat a size of 1 as "nothing was playing".
     */
    public final void loadCurrent() {
        if(queue.size()>0){
            try{
                String play = queue.get(0);
                // Strings starting with "http" are fetched by URL; all others are read as asset
                // file names.
                if(play.startsWith("http")){
                    parser.decodeFromURL(new URL(play), new SVGAParser.ParseCompletion() {
                        @Override public void onError() {
                            if(getQueue(SvgaQueuePlayer.this).size()>0){
                                getQueue(SvgaQueuePlayer.this).remove(0);
                                playNext(SvgaQueuePlayer.this);
                            } else {
                                finishPlayback(SvgaQueuePlayer.this);
                            }
                        }
                        @Override public void onComplete(SVGAVideoEntity videoItem) {
                            if(getImageView(SvgaQueuePlayer.this)!=null){
                                SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                                getImageView(SvgaQueuePlayer.this).setImageDrawable(svgaDrawable);
                                getImageView(SvgaQueuePlayer.this).startAnimation();
                            }
                        }
                    });
                }else{
                    parser.decodeFromAssets(play, new SVGAParser.ParseCompletion() {
                        @Override public void onError() {
                            if(getQueue(SvgaQueuePlayer.this).size()>0){
                                getQueue(SvgaQueuePlayer.this).remove(0);
                                playNext(SvgaQueuePlayer.this);
                            } else {
                                finishPlayback(SvgaQueuePlayer.this);
                            }
                        }
                        @Override public void onComplete(SVGAVideoEntity videoItem) {
                            if(getImageView(SvgaQueuePlayer.this)!=null){
                                SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                                getImageView(SvgaQueuePlayer.this).setImageDrawable(svgaDrawable);
                                getImageView(SvgaQueuePlayer.this).startAnimation();
                            }
                        }
                    });
                }
            }catch (Exception e){}
        } else {
            stopAnimation();
        }
    }

    public final void stopAnimation() {
        if (!looping&&(imageView != null&&imageView.isAnimating())) {
            imageView.stopAnimation();
        }
    }

    public void enqueue(String drawable){
        if(drawable.startsWith("http")){
            queue.add(queue.size(),drawable);
        }else{
            // Plain names get ".svga" appended to match asset file names, so "gift" becomes
            // "gift.svga".
            queue.add(queue.size(),drawable+".svga");
        }
        // Loading starts only when the new item is the only entry, so one item decodes at a time;
        // later items wait for onRepeat or onError to move on.
        if(queue.size()==1){
            loadCurrent();
        }
    }
}
