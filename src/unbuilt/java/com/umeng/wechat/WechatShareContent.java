/*
 * Converts the shared content held by SimpleShareContent into a p object, choosing a builder from
 * the numeric style code. Each builder fills a type-specific object (i, r, l, q, s, n, u or v)
 * from the matching media item and stores it in fVR. Most builders also set title, description and
 * fVQ through the inherited objectSet helpers.
 */
package com.umeng.wechat;

import android.text.TextUtils;

import com.tencent.b.b.f.i;
import com.tencent.b.b.f.l;
import com.tencent.b.b.f.n;
import com.tencent.b.b.f.p;
import com.tencent.b.b.f.q;
import com.tencent.b.b.f.r;
import com.tencent.b.b.f.s;
import com.tencent.b.b.f.u;
import com.tencent.b.b.f.v;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.media.SimpleShareContent;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.utils.SocializeUtils;

public class WechatShareContent extends SimpleShareContent {
    public WechatShareContent(ShareContent shareContent) {
        super(shareContent);
    }

    /**
     * Style codes map as follows: 2 or 3 to image, 4 to music, 16 to web, 8 to video, 64 to emoji,
     * 32 to file and 128 to mini program. Any other value, 0 included, builds a text message.
     */
    public p toWechatMessage() {
        if(getmStyle() == 2 || getmStyle() == 3) {
            return buildImageMessage();
        } else if(getmStyle() == 4) {
            return buildMusicMessage();
        } else if(getmStyle() == 16) {
            return buildWebMessage();
        } else if(getmStyle() == 8) {
            return buildVideoMessage();
        } else if(getmStyle() == 64) {
            return buildEmojiMessage();
        } else if(getmStyle() == 32) {
            return buildFileMessage();
        } else if(getmStyle() == 128) {
            return buildMiniProgramMessage();
        } else {
            return buildTextMessage();
        }       
    }

    private p buildEmojiMessage() {
        UMEmoji shareEmoji = getUmEmoji();
        
        String emojiPath = "";
        // Without an emoji or its file image the path stays "". The thumb helper still receives
        // shareEmoji, which may be null.
        if(shareEmoji !=null && shareEmoji.asFileImage() != null) {
            emojiPath = shareEmoji.asFileImage().toString();
        }
        i emojiObject = new i();
        emojiObject.fVt = emojiPath;

        p emojiMsg = new p();
        emojiMsg.fVR = emojiObject;
        emojiMsg.fVQ = objectSetThumb(shareEmoji);

        return emojiMsg;
    }

    private p buildMusicMessage() {
        // getMusic() must return a value, since toUrl is called on it without a check. The two
        // low-band fields are filled only when non-empty.
        UMusic shareMusic = getMusic();
    
        r musicObject = new r();
        musicObject.fWt = getMusicTargetUrl(shareMusic);
        musicObject.fWv = shareMusic.toUrl();

        if(!TextUtils.isEmpty(shareMusic.getLowBandDataUrl())) {
            musicObject.fWw = shareMusic.getLowBandDataUrl();
        }
        if(!TextUtils.isEmpty(shareMusic.getLowBandUrl())) {
            musicObject.fWu = shareMusic.getLowBandUrl();
        }

        
        p musicMsg = new p();
        musicMsg.fVR = musicObject;
        musicMsg.title = objectSetTitle(shareMusic);
        musicMsg.description = objectSetDescription(shareMusic);
        musicMsg.fVR = musicObject;
        musicMsg.fVQ = objectSetThumb(shareMusic);

        return musicMsg;
    
    }


    private p buildFileMessage() {
        l appdata = new l();
        // The whole file returned by getFile() is read into memory as bytes, and no thumb is set
        // for this style.
        appdata.fVj= SocializeUtils.File2byte(getFile());
        

        p fileMsg = new p();
        fileMsg.fVR = appdata;
        fileMsg.description = getText();
        fileMsg.title = getSubject();

        return fileMsg;
    }

    private p buildMiniProgramMessage() {
        // getUmMin() must be non-null. The thumb comes from objectSetMInAppThumb rather than the
        // objectSetThumb used by the other media builders.
        UMMin shareMin = getUmMin();

        q miniProgram = new q();
        miniProgram.fWr=shareMin.toUrl();

        miniProgram.fUR=shareMin.getUserName();
        miniProgram.path = shareMin.getPath();

        p message = new p();
        message.title = objectSetTitle(shareMin);
        message.description= objectSetDescription(shareMin);
        message.fVQ = objectSetMInAppThumb(shareMin);
        message.fVR = miniProgram;

        return message;
        
    }

    private p buildTextMessage() {
        s textObject = new s();
        textObject.bww = objectSetText(getText());

        p msg = new p();
        msg.fVR = textObject;
        // The text goes to bww through the one-argument objectSetText, and to the description
        // through the overload given 1024.
        msg.description = objectSetText(getText(), 1024);
        return msg;        
    }

    private p buildImageMessage() {
        UMImage shareImage = getImage();

        n imgObj = new n();
	
        p msg = new p();
        imgObj.fVF = shareImage.asBinImage();

        // When canFileValid accepts the image, only its file path is carried in fVG and fVF is
        // nulled. Otherwise fVF holds the bytes from getStrictImageData, so exactly one form is
        // set.
        if(canFileValid(shareImage)) {
            imgObj.fVG = shareImage.asFileImage().toString();
            imgObj.fVF = null;
        } else {
            imgObj.fVF = getStrictImageData(shareImage);
        }

        msg.fVQ = getImageThumb(shareImage);
        msg.fVR = imgObj;
        return msg;
    }

    private p buildVideoMessage() {
        // getVideo() must be non-null, and the low-band URL is added only when non-empty.
        UMVideo shareVideo = getVideo();

        u video = new u();
        video.fVD= shareVideo.toUrl();
        if(!TextUtils.isEmpty(shareVideo.getLowBandUrl())) {
            video.fWx = shareVideo.getLowBandUrl();
        }

        p msg = new p();
        msg.fVR = video;
        msg.title = objectSetTitle(shareVideo);
        msg.description = objectSetDescription(shareVideo);
        msg.fVQ = objectSetThumb(shareVideo);
        return msg;
    }



    private p buildWebMessage() {
        UMWeb shareWeb = getUmWeb();

        v web = new v();
        web.fWr = shareWeb.toUrl();
        
        p msg = new p();
        msg.title = objectSetTitle(shareWeb);
        msg.description = objectSetDescription(shareWeb);
        msg.fVR = web;
        msg.fVQ = objectSetThumb(shareWeb);
        return msg;
    }
}
