/*
 * Extracts a zip archive into a destination folder on a background thread, reporting progress and
 * the result through the MainActivity passed to execute. The constructor records both paths and
 * creates the destination, doInBackground runs unzip, and onPostExecute shows a message chosen by
 * the failed flag and re-enables the button. Entry names are appended directly to _location, so it
 * needs a trailing separator.
 */
package com.brilerex.chrome;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Compress extends AsyncTask {
    private String _zipFile;
    private String _location;
    TextView statusText;
    Button button;
    boolean failed;

    public Compress(String zipFile, String location) {
        _zipFile = zipFile;
        _location = location;

        _dirChecker("");
    }

    private void unzip(MainActivity mainActivity) {

        try  {

            statusText = mainActivity.Txt;
            button = mainActivity.btn;
            FileInputStream fin = new FileInputStream(_zipFile);
            ZipInputStream zin = new ZipInputStream(fin);

            int index = 0;
            // The trailing separator keeps a sibling such as /out2 from matching the prefix /out/.
            String baseDir = new File(_location).getCanonicalPath() + File.separator;
            ZipEntry ze = null;
            while((ze = zin.getNextEntry()) != null) {

                index++;
                // Progress counts entries, not bytes, and entries skipped below still advance it.
                mainActivity.progressBar.setProgress(index);
                Log.v("Decompress", "Unzipping " + ze.getName());

                // Skip entries that would resolve outside the target directory
                String target = new File(_location + ze.getName()).getCanonicalPath();
                if (!(target + File.separator).startsWith(baseDir)) {
                    zin.closeEntry();
                    continue;
                }

                if(ze.isDirectory()) {
                    _dirChecker(ze.getName());
                } else {
                    // A file may come without an entry for its folder.
                    new File(target).getParentFile().mkdirs();
                    FileOutputStream fout = new FileOutputStream(_location + ze.getName());

                    // Copies one byte at a time until read returns -1 at the end of the current
                    // entry.
                    for (int c = zin.read(); c != -1; c = zin.read()) {
                        fout.write(c);
                    }

                    zin.closeEntry();
                    fout.close();
                }

            }
            zin.close();
            // Reached only when every entry was read without an exception.
            new File(Environment.getExternalStorageDirectory(), "123.zip").delete();
        } catch(Exception e) {
            // Any failure stops extraction at that entry; onPostExecute reports it.
            failed = true;
            Log.e("Decompress", "unzip", e);
        }

    }

    /**
     * An empty dir creates _location itself.
     */
    private void _dirChecker(String dir) {
        File f = new File(_location + dir);

        if(!f.isDirectory()) {
            f.mkdirs();
        }
    }
    
	/**
	 * params[0] must be the MainActivity whose Txt, btn and progressBar unzip uses.
	 */
	@Override
	protected Object doInBackground(Object...params) {
		
		unzip((MainActivity)params[0]);
		
		return null;
	}
	
	/**
	 * Runs on the UI thread after doInBackground returns.
	 */
	@Override
	protected void onPostExecute(Object result){
		statusText.setText(failed ? "Your Group could not be added" : "Your Group has been added to Brilerex Application Successfully");
		button.setEnabled(true);
	}
}
