package com.prinenia.hall.util;

import android.content.Context;

import com.prinenia.hall.HallInitiator;

import common.text.Charsets;

import app.device.StreamUtils;
import app.config.StringCipher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Armour {

    private static Cipher cipher;
    
    private static void doFile(String path, InputStream inputStream, String fileName) throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        FileOutputStream stream = null;
        try {
            String baseFileName = HallInitiator.getMapping().get(fileName);
            File finalFile = new File(path + File.separator + baseFileName);
            if (!finalFile.exists()) {
                finalFile.getParentFile().mkdirs();
                finalFile.createNewFile();
            }
            stream = new FileOutputStream(finalFile);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] iv = new byte[16];
            byte[] buffer = new byte[1024];
            inputStream.read(iv, 0, iv.length);
            SecretKeySpec keySpec = new SecretKeySpec(HallInitiator.getJsRes().getBytes(Charsets.DEFAULT), StringCipher.decode(""));
            if (cipher == null) {
                cipher = Cipher.getInstance(StringCipher.decode(""));
            }
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
            int len;

            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            stream.write(cipher.doFinal(byteArrayOutputStream.toByteArray()));
            stream.close();
            byteArrayOutputStream.close();
        } finally {
            StreamUtils.closeOutputStream(stream);
            StreamUtils.closeInputStream(inputStream);
        }
    }

    public static void releaseRes(Context context, String desPath, ZListener listener) throws Exception {
        String[] names = context.getAssets().list(HallInitiator.getJsRes());
        for (int i = 0; i < names.length; i++) {
            try {
                String name = names[i];
                InputStream inputStream = context.getAssets().open(HallInitiator.getJsRes() + StringCipher.decode("") + name);
                doFile(desPath, inputStream, name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.onFinished();
        }
    }
}
