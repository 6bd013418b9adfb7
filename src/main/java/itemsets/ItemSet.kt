package itemsets

/**
 * A set of items of one type, as listitems.ItemSetProvider lists them.
 */
interface ItemSet<Item>
