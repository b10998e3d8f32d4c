package lanroren;

import java.net.URL;

import javax.swing.ImageIcon;

public class GraphicModule {
    public GraphicModule()
    {
        System.out.println("--> GraphicModule : Started");   
    }
    
    protected ImageIcon get(String Filename)
    {
        System.out.print("--> GraphicModule : Load " + Filename + " - ");
        
        // A relative name resolves against this class's package, so images load from lanroren/gfx
        // on the classpath. A missing file returns null.
        URL MyImage = this.getClass().getResource("gfx/" + Filename);
        ImageIcon ii = null;
        if ( MyImage != null )
        {
            System.out.println("[OK]");
            ii = new ImageIcon(MyImage);
        }
        else
        {
            System.out.println("[NOTFOUND]");
        }
        
        return ii;
    }
}
