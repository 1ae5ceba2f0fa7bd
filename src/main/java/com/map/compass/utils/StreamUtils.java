/*
 * Reads an entire InputStream into a String in two ways, one line by line and one in fixed chunks;
 * both close the stream and return "" for a null stream.
 */
package com.map.compass.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class StreamUtils {
    
    public static String convertInputStreamToString(InputStream inputStream) throws IOException{
        String result = "";
        if(inputStream != null){    
            // No charset is given, so the platform default charset decodes the bytes.
            BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
            try{
                String line = "";
                // readLine strips line terminators, so lines are joined with no separator: "a\nb"
                // gives "ab". A read error ends the loop and keeps the text gathered so far.
                while(( line = bufferedReader.readLine()) != null )
                    result +=line;
            }catch(Exception e){
                
            }
            inputStream.close();
        }       
        return result;
    }
    
    
    /**
     * Decodes as UTF-8 in chunks of up to 1024 chars and keeps newlines as they are.
     */
    public static String convertToString(InputStream stream) throws IOException{
        if(stream != null){
              int n;
            Writer writer = new StringWriter();

            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(
                        new InputStreamReader(stream,"UTF-8"), 1024);
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                // The finally block closes the stream even when reading throws.
                stream.close();
            }
            return writer.toString();
        }
        
        return "";
    }
}
