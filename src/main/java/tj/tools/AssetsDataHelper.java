package tj.tools;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads a text asset. A missing asset gives an empty result and a log line, never null.
 */
public class AssetsDataHelper
{
	/**
	 * The asset's non-blank lines, trimmed, in order.
	 */
	public static ArrayList<String> GetList(Context context, String name)
	{
		ArrayList<String> result = new ArrayList<String>();
		try
		{
			// The charset is given as UTF-8, so non-ASCII lines read the same whatever the
			// device's default charset is.
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name), "UTF-8"));
			String line;
			while((line = reader.readLine()) != null)
			{
				line = line.trim();
				if(line.length() > 0)
				{
					result.add(line);
				}
			}
			reader.close();
		}
		catch(Exception e)
		{
			// Any failure ends here, a missing asset included, and the lines read before the
			// failure are still returned.
			Log.w("unity","asset " + name + " not read: " + e);
		}
		return result;
	}
	/**
	 * The asset's key=value lines; a line without '=' is left out.
	 */
	public static ArrayMap<String, String> GetMap(Context context, String name)
	{
		ArrayMap<String, String> result = new ArrayMap<String, String>();
		ArrayList<String> lines = GetList(context, name);
		for(int i=0;i<lines.size();i++)
		{
			int at = lines.get(i).indexOf('=');
			// A line that starts with '=' has an empty key and is left out. For a duplicate key,
			// the last value wins.
			if(at > 0)
			{
				result.put(lines.get(i).substring(0, at).trim(), lines.get(i).substring(at + 1).trim());
			}
		}
		return result;
	}
}
