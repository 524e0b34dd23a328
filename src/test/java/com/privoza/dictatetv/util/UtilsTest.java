package com.privoza.dictatetv.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.privoza.dictatetv.ui.common.Constant;
import com.privoza.dictatetv.ui.entity.MainParameterAdapterEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The helpers the screens build requests, word labels, voice URLs, sizes and the pay code with. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-television-mdpi")
public class UtilsTest {

	private final StringUtil strings = StringUtil.getInstance();

	@After
	public void backToTheTv() {
		// Constant and DpiUtil are static: later tests in this sandbox expect the TV's values.
		Constant.setWidth(1920);
		Constant.setDpi(160);
		DpiUtil.getInstance().setSystemParameter(1920, 160);
	}

	@Test
	public void stringRules() {
		Map<String, String> query = new LinkedHashMap<>();
		assertEquals("", strings.createLinkStirng(query));
		query.put("uid", "1001");
		query.put("grade", "%E4%B8%80");
		query.put("pageSize", "500");
		assertEquals("uid=1001&grade=%E4%B8%80&pageSize=500", strings.createLinkStirng(query));

		// The large word is the part before the first comma; the screens show the rest below it.
		assertEquals("春天", strings.getSubWord("春天"));
		assertEquals("花", strings.getSubWord("花,草,树"));

		// The two voices of a word sit beside its file, before the extension only.
		assertEquals("http://127.0.0.1:8080/voice/1011_m.mp3",
				strings.getWordMp3UrlByMW("http://127.0.0.1:8080/voice/1011.mp3", "m"));
		assertEquals("http://h.example.cn/voice/1011_w",
				strings.getWordMp3UrlByMW("http://h.example.cn/voice/1011", "w"));
		assertNull(strings.getWordMp3UrlByMW(null, "w"));

		assertEquals("02:05", strings.getMMSSTime(125900));
		assertTrue(strings.isContainChinese("yī一"));
		assertFalse(strings.isContainChinese("ABC abc"));
	}

	@Test
	public void sizesScaleWithWidthOverDensity() {
		// A 1280-wide TV at 320 dpi: base * (1280 / 1920) / 2.
		Constant.setWidth(1280);
		Constant.setDpi(320);
		MainParameterAdapterEntity main = DpiUtil.getInstance().getMainParameAdapter();
		assertEquals(36 * (1280f / 1920) / 2, main.getMain_tab_tv_size(), 0.001);
		assertEquals(90 * (1280f / 1920) / 2, main.getMain_title_size(), 0.001);
		// At 240 dpi the density factor is 1.5, not a whole number.
		Constant.setDpi(240);
		assertEquals(36 * (1280f / 1920) / 1.5f, DpiUtil.getInstance().getMainParameAdapter().getMain_tab_tv_size(), 0.001);
		DpiUtil.getInstance().setSystemParameter(1280, 240);
		assertEquals(56 * (1280f / 1920) / 1.5f, Constant.getHint_tv_size(), 0.001);
		assertEquals(24 * (1280f / 1920) / 1.5f, Constant.getBook_item_focus_padding(), 0.001);
		// The reference TV keeps the base sizes.
		Constant.setWidth(1920);
		Constant.setDpi(160);
		assertEquals(36, DpiUtil.getInstance().getMainParameAdapter().getMain_tab_tv_size(), 0);
	}

	@Test
	public void payCodeIsAPngThatDecodesBackToItsContent() throws Exception {
		String content = "http://127.0.0.1:8080/pay/order?bookId=1&uid=1001";
		Bitmap logo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		logo.eraseColor(Color.BLACK);
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "image/pay/code.png");
		assertTrue(QRCodeUtil.createQRImage(content, 350, 350, logo, file.getPath()));

		BufferedImage png = ImageIO.read(file);
		assertEquals(350, png.getWidth());
		assertEquals(350, png.getHeight());
		int[] pixels = png.getRGB(0, 0, 350, 350, null, 0, 350);
		// Dark modules on white, with the quiet zone of one module at the edge (the logo is not
		// drawn under Robolectric's legacy graphics, so its place is not checked).
		assertEquals(0xffffffff, pixels[0]);
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(350, 350, pixels)));
		assertEquals(content, new QRCodeReader().decode(image).getText());
	}
}
