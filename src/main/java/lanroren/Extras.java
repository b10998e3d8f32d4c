/*
 * Provides two random yes/no checks that print their working to standard output. calcChanceByDice
 * succeeds with odds of 1 in Max. calcChanceByPercentage succeeds with the given percentage. It
 * draws distinct numbers from a shuffled pool and tests whether a random target lands among them.
 */
package lanroren;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Extras
{
    /**
     * Succeeds when a uniform roll from 1 to Max equals one fixed target, so the odds are 1 in
     * Max. For example, Max 4 sets the target to 2, only a roll of 2 returns true, and the log
     * prints about 25%.
     */
    public static boolean calcChanceByDice(int Max)
    {
        System.out.println("--------------------------------------------------");
        System.out.println("> Utility :: Chance Calculator : 1 of " + Max);
        
        boolean ret = false;
        
        Random Rand = new Random();
        // nextInt throws IllegalArgumentException when Max is zero or negative.
        int Haystack = 1 + Rand.nextInt(Max);       // RNG hit
        // Max / 2 is integer division before ceil sees it, so the target is the rounded-down half;
        // for example, Max 5 gives 2.
        int Needle   = (int)Math.ceil(Max / 2);    // Target hit
        int Percentage = (int)Math.round((1/(double)Max)*100);
        
        System.out.println("> Percentage: ~" + Percentage + "%");
        System.out.println("> Result N/H : " + Needle + "/" + Haystack);

        // Check if Needle is in Haystack
        if ( Needle == Haystack )
        {
            ret = true;
        }
        
        System.out.println("> Return: " + (ret + "").toUpperCase());
        
        System.out.println("--------------------------------------------------");
        return ret;
    }
    
    /**
     * Returns true with probability Percentage/100. It reduces Percentage:100 to lowest terms,
     * draws that many distinct numbers from 1 to Max, and checks whether a random number in the
     * same range is among them.
     */
    public static boolean calcChanceByPercentage(int Percentage)
    {
        System.out.println("--------------------------------------------------");
        System.out.println("> Utility :: Chance Calculator : " + Percentage + "%");
        
        boolean ret = false;
        
        int Max = 100;                  // RNG max value
        Random Rand = new Random();
        
        System.out.println("> Ratio: " + Percentage + ":100");
        
        // Reduce the ratio to its lowest terms
        boolean LT = false;
        // Shrinking the ratio keeps the pool small: 25:100 becomes 5:20 and then 1:4, and 40:100
        // becomes 4:10 and then 2:5. Since 100 has only the factors 2 and 5, the divide-by-3
        // branch never fires.
        while ( !LT )
        {
            // Edge values: 0 reduces to 0:1 and gives a certain false, while 100 reduces to 1:1
            // and gives a certain true.
            if ( (Percentage % 10) == 0 && (Max % 10) == 0 )
            {
                Percentage /= 10;
                Max /= 10;
                continue;
            }
            else if ( (Percentage % 5) == 0 && (Max % 5) == 0 )
            {
                Percentage /= 5;
                Max /= 5;
                continue;
            }
            else if ( (Percentage % 3) == 0 && (Max % 3) == 0 )
            {
                Percentage /= 3;
                Max /= 3;
                continue;
            }
            else if ( (Percentage % 2) == 0 && (Max % 2) == 0 )
            {
                Percentage /= 2;
                Max /= 2;
                continue;
            }
            else
            {
                LT = true;
            }
        }
        System.out.println("> LCD: " + Percentage + ":" + Max);
        
        // Generate serial numbers from 1 to $Max
        // Shuffle, then pull ($Percentage) of these serial numbers
        List<String> Pool = new ArrayList<>();
        for ( int i=1; i<=Max; i++ )
        {
            Pool.add(i + "");
        }
        
        Collections.shuffle(Pool);
        
        // Removing from the shuffled list keeps the draws distinct. A value above 100 can ask for
        // more draws than the pool holds; for example, 150 reduces to 3:2 and the third remove
        // throws IndexOutOfBoundsException. A negative value makes this array size negative and
        // throws NegativeArraySizeException.
        String[] Chances = new String[Percentage];
        for ( int i=0; i<Chances.length; i++ )
        {
            Chances[i] = Pool.remove(Pool.size()-1);
        }
        
        // Generate a number from 1 to $Max
        int Target = 1 + Rand.nextInt(Max);
        
        // Check if any of the serial numbers match Target, then
        // return true
        for ( int i=0; i<Chances.length; i++ )
        {
            if ( Integer.parseInt(Chances[i]) == Target )
            {
                ret = true;
            }
            System.out.println("> Trial " + (i+1) + " (Chance/Target) : " + Chances[i] + "/" + Target);
        }
        
        System.out.println("> Return: " + (ret + "").toUpperCase());
        
        System.out.println("--------------------------------------------------");
        return ret;
    }
}
