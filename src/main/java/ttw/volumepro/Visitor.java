/*
 * Single-method interface through which a BotMessage is handed to an implementation.
 */
package ttw.volumepro;

public interface Visitor 
{
	void accept(BotMessage messageVisited);
}
