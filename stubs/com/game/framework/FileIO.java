// A small replacement of the game framework, written for this project: reads and writes the
// app's private files.
package com.game.framework;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileIO {
	final Context context;

	public FileIO(Context context) {
		this.context = context;
	}

	// A missing file throws FileNotFoundException, an IOException.
	public InputStream readFile(String fileName) throws IOException {
		return context.openFileInput(fileName);
	}

	public OutputStream writeFile(String fileName) throws IOException {
		return context.openFileOutput(fileName, Context.MODE_PRIVATE);
	}
}
