/*
 * Wraps one private SharedPreferences file named "Sysini" that stores strings, ints, booleans and
 * #-joined string arrays under keys the caller chooses. Each setter writes through the one editor
 * made in the constructor and commits at once, so the value is saved before the call returns.
 * Getters read straight from the preferences and fall back to fixed defaults.
 */
package com.ixdano.separationsystem.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtil {
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Context context;
	
	public ShareUtil(Context context){
		this.context = context;
		sp = this.context.getSharedPreferences("Sysini" ,Context.MODE_PRIVATE);		
		editor =  sp.edit();
	}
	
    public void SetContent(String name ,String content){    	
        editor.putString(name, content);
        editor.commit();
    }
    
    public void SetIntContent(String name ,int content){    	
        editor.putInt(name, content);
        editor.commit();
    }
    
    public void SetStatus(String name ,boolean ishave){
    	editor.putBoolean(name, ishave);
    	editor.commit();
    }
    
    public boolean GetStatus(String name){
    	boolean content = sp.getBoolean(name, false);
    	return content;
    }
    
    public String GetContent(String name){  
    	String content = sp.getString(name, null);
        return content;
    }
    
    public int GetIntContent(String name){  
    	// A missing key gives 1, not 0, so an unset value looks the same as a stored 1.
    	int content = sp.getInt(name, 1);
        return content;
    }
    
  //清空一份数据  
    public void RemoveContent(String name){    	  	
    	editor.remove(name); 
        editor.commit();
    }
    
  //清空所有数据   
    public void ClearContent(){   
    	editor.clear(); 
	    editor.commit();
    }
    
    
	public String[] getContentArray( String key)
	{
		String regularEx = "#";  
		// With nothing stored, the empty string splits into a one-element array holding "", not an
		// empty array.
		String str = sp.getString(key, "");
		String[] values = str.split(regularEx); 
		
		return values;
		
	}
	public void setContentArray(String key ,String [] values)
	{
		// Null or empty input returns without writing, so any array already stored under the key
		// stays.
		if (null == values || values.length <= 0)
		{
			return ;
		}
		String regularEx = "#";  
		String str = "";  
		for (String value : values) {  
		// A # follows every value, so {"a","b"} is stored as "a#b#". split drops the trailing
		// empty piece and returns {"a","b"}, and a value that itself contains # comes back as
		// several elements.
		str += value;  
		str += regularEx;  
		}  
		
        editor.putString(key, str);
		
        editor.commit();
	}
}
