package B4A.PZA;

/**
 * The log book code module. The other modules hold it as a field; none of its subs is called yet.
 */
public class logbuch
{
}
