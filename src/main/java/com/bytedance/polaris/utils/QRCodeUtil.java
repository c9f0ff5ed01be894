/*
 * Builds QR code bitmaps with ZXing, can stamp a scaled icon at their centre, draws a QR code or a
 * line of text onto a larger image, and writes the result to disk as JPEG. createQRBitmap passes
 * its output to addShareIcon. drawQRCodeInShareImage and drawBitmapWithWord each draw onto a fresh
 * bitmap and pass it to saveBitmapToFile, returning false on failure instead of throwing. Every
 * method except getQRCodeSize first asks PatchProxy whether a patch is registered under its own
 * index. If one is, the method returns the patched result without running its body.
 */
package com.bytedance.polaris.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bytedance.polaris.depend.Polaris;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {
    /**
     * Patch registry that PatchProxy consults at the entry of each patchable method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Input and output of drawBitmapWithWord. textFont and topMargin are given for a
     * 667-pixel-tall design and scaled to the source height, leftMargin is used as raw pixels, and
     * filePath is overwritten with the path actually written.
     */
    public static class WordInfo {
        //文案内容
        public String word;
        //字体大小
        public int textFont;
        //相对图片上边的距离
        public int topMargin;
        //字体颜色
        public String textColor;
        //相对图片左边的距离（如果为0，则在图片中水平居中显示）
        public int leftMargin;
        //是否要发送到相册
        public boolean needSendToGallery;
        //目标路径
        public String filePath;
    }

    /**
     * Scales a side of 99 units in a 375-wide design to the real screen, truncating toward zero.
     * For example, 1080 gives 99 * 1080 / 375 = 285.12, so 285; zero or negative widths give 0.
     */
    public static int getQRCodeSize(int screenWidth) {
        return screenWidth <= 0 ? 0 : (int) (99.0f * screenWidth / 375.0f);
    }

    /**
     * Encodes the bitmap as JPEG at quality 85 into the target path, creating or truncating the
     * file, and returns what compress reports.
     */
    private static boolean saveBitmapToFile(Bitmap converBitmap,String targetFilePath) {
        if (PatchProxy.isSupport(new Object[]{converBitmap,targetFilePath}, null, changeQuickRedirect, true, 908, new Class[]{Bitmap.class,String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{converBitmap,targetFilePath}, null, changeQuickRedirect, true, 908, new Class[]{Bitmap.class,String.class}, Boolean.TYPE)).booleanValue();
        }
        // A null bitmap or empty path returns false before any file is touched.
        if(converBitmap == null || TextUtils.isEmpty(targetFilePath)){
            return false;
        }
        boolean bRet = false;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(new File(targetFilePath));
            bRet = converBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
        } catch (Throwable throwable) {
            // The finally block still runs after this return, so the stream is flushed and closed;
            // errors from closing are ignored.
            return false;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException e) {
            }
        }

        return bRet;
    }

    //在二维码中央插入分享小图标
    private static Bitmap addShareIcon(Bitmap qrCodeBitmap,Context context){
        if (PatchProxy.isSupport(new Object[]{qrCodeBitmap, context}, null, changeQuickRedirect, true, 906, new Class[]{Bitmap.class, Context.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{qrCodeBitmap, context}, null, changeQuickRedirect, true, 906, new Class[]{Bitmap.class, Context.class}, Bitmap.class);
        }
        // Returns null only when the QR bitmap is null, has a zero dimension, or drawing fails. A
        // null context, an icon resource that does not decode, or an empty icon leave the QR
        // bitmap unchanged.
        if (qrCodeBitmap == null) {
            return null;
        }

        if (context == null) {
            return qrCodeBitmap;
        }
        Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), Polaris.getBusinessDepend().getShareIconRes());
        if (iconBitmap == null){
            return qrCodeBitmap;
        }

        int qrcodeWidth = qrCodeBitmap.getWidth();
        int qrcodeHeight = qrCodeBitmap.getHeight();
        int bmpWidth = iconBitmap.getWidth();
        int bmpHeight = iconBitmap.getHeight();
        if (qrcodeWidth == 0 || qrcodeHeight == 0){
            return null;
        }
        if (bmpWidth == 0 || bmpHeight == 0){
            return qrCodeBitmap;
        }
        // The icon is drawn at its natural size centred on the QR code, but the canvas is first
        // scaled about the centre so the icon's width becomes one third of the QR width, keeping
        // its aspect ratio. For a 300x300 code and a 60x60 icon, scaleFactor = 100 / 60, so the
        // icon covers the central 100x100 pixels.
        float iconSize = qrcodeWidth * 1.0f / 3.0f;
        float scaleFactor = iconSize / (float) bmpWidth;
        // RGB_565 has no alpha channel, so transparent parts of the icon blend over the QR pixels
        // drawn first and the result is opaque.
        Bitmap combineBitmap = Bitmap.createBitmap(qrcodeWidth, qrcodeHeight, Bitmap.Config.RGB_565);
        try {
            Canvas canvas = new Canvas(combineBitmap);
            canvas.drawBitmap(qrCodeBitmap, 0, 0, null);
            canvas.scale(scaleFactor, scaleFactor, qrcodeWidth / 2, qrcodeHeight / 2);
            canvas.drawBitmap(iconBitmap, (qrcodeWidth - bmpWidth) / 2, (qrcodeHeight - bmpHeight) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
            return combineBitmap;
        } catch (Throwable throwable) {
            // On failure only the new combined bitmap is recycled, and the method falls through to
            // return null.
            combineBitmap.recycle();
            throwable.getStackTrace();
        }
        return null;
    }

    //生成二维码并且hold在广告图片上
    public static boolean drawQRCodeInShareImage(Bitmap adBitmap, Bitmap qrCodeBitmap, final String targetFilePath) {
        if (PatchProxy.isSupport(new Object[]{adBitmap, qrCodeBitmap, targetFilePath}, null, changeQuickRedirect, true, 907, new Class[]{Bitmap.class, Bitmap.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{adBitmap, qrCodeBitmap, targetFilePath}, null, changeQuickRedirect, true, 907, new Class[]{Bitmap.class, Bitmap.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        // Both bitmaps and the path must be present and all four dimensions non-zero; otherwise
        // false is returned without drawing or writing anything.
        if(qrCodeBitmap == null || adBitmap == null || TextUtils.isEmpty(targetFilePath)){
            return false;
        }

        int adWidth = adBitmap.getWidth();
        int adHeight = adBitmap.getHeight();
        int bmpWidth = qrCodeBitmap.getWidth();
        int bmpHeight = qrCodeBitmap.getHeight();

        if (adWidth == 0 || adHeight == 0){
            return false;
        }
        if (bmpWidth == 0 || bmpHeight == 0){
            return false;
        }
        Bitmap combineBitmap = Bitmap.createBitmap(adWidth,adHeight, Bitmap.Config.RGB_565);
        try {
            Canvas canvas = new Canvas(combineBitmap);
            // The QR bitmap is drawn unscaled, with its top-left corner at fixed fractions of the
            // ad size. For a 750x1334 ad that is (276, about 940); any part past the bottom or
            // right edge is clipped.
            canvas.drawBitmap(adBitmap, 0, 0, null);
            //按广告图宽高的比例确定二维码位置
            canvas.drawBitmap(qrCodeBitmap, adWidth * 0.368f, adHeight * 0.70464766f, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
            // The result is whether the JPEG write succeeded.
            return saveBitmapToFile(combineBitmap,targetFilePath);
        } catch (Throwable throwable) {
            combineBitmap.recycle();
            throwable.getStackTrace();
        }
        return false;
    }

    //在图片上加文案
    public static boolean drawBitmapWithWord(Bitmap sourceBitmap, WordInfo wordInfo, final String targetFilePath){
        if (PatchProxy.isSupport(new Object[]{sourceBitmap, wordInfo, targetFilePath}, null, changeQuickRedirect, true, 909, new Class[]{Bitmap.class, WordInfo.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{sourceBitmap, wordInfo, targetFilePath}, null, changeQuickRedirect, true, 909, new Class[]{Bitmap.class, WordInfo.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        // Only a missing WordInfo or empty word is rejected up front. Other bad input, such as a
        // textColor that Color.parseColor rejects or a null targetFilePath, throws inside the try,
        // which recycles the target and returns false.
        if (wordInfo == null || TextUtils.isEmpty(wordInfo.word)){
            return false;
        }

        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();
        // Drawing uses ARGB_8888, but the file is written as JPEG, so alpha is lost on save.
        Bitmap targetBitmap = Bitmap.createBitmap(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(targetBitmap);
            Paint pt = new Paint();
            canvas.drawBitmap(sourceBitmap, 0, 0, pt);
            pt.setAntiAlias(true);
            pt.setFakeBoldText(true);
            // Text size scales with height against a 667-pixel design: textFont 16 on a
            // 1334-pixel-tall image gives 32 px.
            pt.setTextSize(wordInfo.textFont * (sourceHeight / 667.0f));
            pt.setColor(Color.parseColor(wordInfo.textColor));

            // The scaled top margin is kept locally, so reusing the same WordInfo gives the same
            // position.
            int topMargin = (int)(sourceHeight / 667.0f * wordInfo.topMargin);
            // A leftMargin of 0 means centre horizontally. getTextBounds measures the ink relative
            // to an origin at x 0, so subtracting textRect.left centres the ink rather than the
            // origin. On a 750-wide canvas with a 200-wide box whose left is 2, drawing starts at
            // 375 - 100 - 2 = 273.
            if (wordInfo.leftMargin == 0){
                Rect textRect = new Rect();
                // On a fresh canvas the clip bounds are the whole bitmap, which gives the bitmap
                // width; the same rect is then reused for the text bounds.
                canvas.getClipBounds(textRect);
                int totalWidth = textRect.width();
                pt.setTextAlign(Paint.Align.LEFT);
                pt.getTextBounds(wordInfo.word,0,wordInfo.word.length(),textRect);
                float textWidth = textRect.width();
                float textStartWidth = (totalWidth / 2.0f) -  (textWidth / 2.0f) - textRect.left;
                // textRect.top is measured from the baseline and is normally negative, so this
                // moves the baseline down until the top of the glyphs sits at the scaled margin.
                // For example, topMargin 200 and top -24 put the baseline at 224.
                topMargin -= textRect.top;
                canvas.drawText(wordInfo.word, textStartWidth, topMargin, pt);
            }else {
                Rect textRect = new Rect();
                canvas.getClipBounds(textRect);
                // A non-zero leftMargin is applied in raw pixels, unlike the height-scaled top
                // margin and font size.
                float startTextWidth = wordInfo.leftMargin;
                pt.setTextAlign(Paint.Align.LEFT);
                pt.getTextBounds(wordInfo.word,0,wordInfo.word.length(),textRect);
                topMargin -= textRect.top;
                canvas.drawText(wordInfo.word, startTextWidth, topMargin, pt);
            }
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();


            String realPathAfterInsert;
            // When the last '.' comes after the last '/', _ and the current time in milliseconds
            // are inserted before the extension, so /sdcard/share.jpg becomes
            // /sdcard/share_<millis>.jpg. Without such a dot the path is used unchanged.
            int index = targetFilePath.lastIndexOf('.');
            StringBuilder sb = new StringBuilder();
            if (index > targetFilePath.lastIndexOf('/') && index < targetFilePath.length()) {
                String prefix = targetFilePath.substring(0, index);
                String suffix = targetFilePath.substring(index+1, targetFilePath.length());
                sb.append(prefix).append("_" + System.currentTimeMillis()).append(".").append(suffix);
            } else {
                sb.append(targetFilePath);
            }
            realPathAfterInsert = sb.toString();
            // The path is written back before saving, so the caller can read it from
            // wordInfo.filePath; it is set even if the save then fails.
            wordInfo.filePath = realPathAfterInsert;

            if (!saveBitmapToFile(targetBitmap,realPathAfterInsert)){
                return false;
            }else {
                // Gallery registration runs only after a successful write. insertImage adds an
                // entry to MediaStore, and the scan broadcast asks the media scanner to index the
                // file itself. Any exception here is ignored, so the method still returns true.
                if (wordInfo.needSendToGallery){
                    try {
                        File file = new File(realPathAfterInsert);
                        MediaStore.Images.Media.insertImage(Polaris.getApplication().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                        Uri uri = Uri.fromFile(file);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        Polaris.getApplication().sendBroadcast(intent);
                    }catch (Exception ignored){
                    }
                }
            }

            return true;
        } catch (Throwable throwable) {
            targetBitmap.recycle();
            throwable.getStackTrace();
        }
        return false;
    }

    //生成二维码
    public static Bitmap createQRBitmap(String content, int width, int height,Boolean addShareIcon,Context context) {
        if (PatchProxy.isSupport(new Object[]{content, new Integer(width), new Integer(height), addShareIcon, context}, null, changeQuickRedirect, true, 905, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Boolean.class, Context.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{content, new Integer(width), new Integer(height), addShareIcon, context}, null, changeQuickRedirect, true, 905, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Boolean.class, Context.class}, Bitmap.class);
        }
        // Null or empty content returns null. Any exception is also caught and yields null,
        // including a ZXing WriterException, an invalid size, or unboxing a null addShareIcon.
        try {
            // 判断内容是否为空
            if (content == null || "".equals(content)) {
                return null;
            }
            // UTF-8 lets non-ASCII content encode. Level H tolerates roughly 30 percent damage,
            // which leaves room for the centred icon covering about 1/3 x 1/3 = 11 percent of the
            // area. A margin of 0 adds no quiet-zone modules.
            Map<EncodeHintType, Object> hints = new HashMap();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 设置空白边距的宽度
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix =  new com.google.zxing.qrcode.QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // pixels is row-major, with pixel (x, y) at y * width + x. Set modules become opaque
            // black and the rest opaque white, and setPixels then copies the array using width as
            // the stride.
            int[] pixels = new int[width * height];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，  两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)){
                        pixels[y * width + x] = 0xff000000;
                    }else{
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片的格式，使用RGB_565内存与存储节省
            Bitmap qrcodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            qrcodeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            // If addShareIcon returns null, that null is returned as the QR bitmap.
            if (addShareIcon){
                qrcodeBitmap = addShareIcon(qrcodeBitmap,context);
            }

            return qrcodeBitmap;
        } catch (Exception e) {
            return null;
        }
    }

}
