// Stand-in for the APK expansion zip library, which no registry here serves: only what the game calls.
package com.android.vending.expansion.zipfile;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {
	ZipFile zipFile;

	public ZipResourceFile(String zipFileName) throws IOException {
		zipFile = new ZipFile(zipFileName);
	}

	/** The entry is copied out to a temporary file, whose descriptor is handed on. */
	public AssetFileDescriptor getAssetFileDescriptor(String assetPath) throws IOException {
		ZipEntry entry = zipFile.getEntry(assetPath);
		if (entry == null)
			throw new FileNotFoundException(assetPath);
		File file = File.createTempFile("zipresource", null);
		file.deleteOnExit();
		InputStream in = zipFile.getInputStream(entry);
		FileOutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		out.close();
		in.close();
		return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0,
				file.length());
	}
}
