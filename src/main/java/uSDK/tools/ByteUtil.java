package uSDK.tools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ByteUtil
{
    /**
     * Returns the bitmap compressed as PNG bytes, recycling it afterwards when needRecycle is set.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle)
        {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
