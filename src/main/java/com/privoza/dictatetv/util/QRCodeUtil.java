package com.privoza.dictatetv.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

	/**
	 * Draws a width x height QR code of content with the logo (a fifth of the width) in its
	 * middle and saves it as a PNG at filePath, creating the folder. Returns whether it was saved.
	 */
	public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath) {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		// The highest correction level keeps the code readable under the logo.
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		hints.put(EncodeHintType.MARGIN, 1);
		try {
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			if (logo != null) {
				int logoWidth = width / 5;
				int logoHeight = logoWidth * logo.getHeight() / logo.getWidth();
				int left = (width - logoWidth) / 2;
				int top = (height - logoHeight) / 2;
				new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
			}
			File file = new File(filePath);
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return saved;
		} catch (WriterException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
