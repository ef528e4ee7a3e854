# Layout for the runtime stand-in's loader: Type name left top width height [text], in dip.
EditText txtip 10 5 190 45
Button btnverbinden 205 5 105 45 Verbinden
